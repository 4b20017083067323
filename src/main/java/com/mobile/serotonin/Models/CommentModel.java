package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps the "data" array of a JSON answer as a list of Comment items.
 */
public class CommentModel {

    private List<Comment> data;

    public List<Comment> getData() {
        return data;
    }
}
