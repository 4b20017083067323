package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps the "data" array of a JSON answer as a list of Content items.
 */
public class ContentModel {

    private List<Content> data;

    public List<Content> getData() {
        return data;
    }
}
