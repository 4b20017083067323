package com.mobile.serotonin.Models;

import java.util.List;

public class ContentModel {

    private Boolean status;
    private String message;
    private List<Content> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Content> getData() {
        return data;
    }
}
