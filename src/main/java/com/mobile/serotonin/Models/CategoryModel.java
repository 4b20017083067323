package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps the "data" array of a JSON answer as a list of Category items.
 */
public class CategoryModel {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }
}
