package com.mobile.serotonin.Models;

import java.util.List;

public class SectionModel {

    private Boolean status;
    private String message;
    private List<Section> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Section> getData() {
        return data;
    }
}
