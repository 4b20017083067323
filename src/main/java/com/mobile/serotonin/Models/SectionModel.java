package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps the "data" array of a JSON answer as a list of Section items.
 */
public class SectionModel {

    private List<Section> data;

    public List<Section> getData() {
        return data;
    }
}
