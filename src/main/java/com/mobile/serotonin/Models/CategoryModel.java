package com.mobile.serotonin.Models;

import java.util.List;

public class CategoryModel {

    private Boolean status;
    private String message;
    private List<Category> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getData() {
        return data;
    }
}
