package com.mobile.serotonin.Models;

import java.util.List;

public class ActivitesModel {

    private Boolean status;
    private String message;
    private List<Activites> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Activites> getData() {
        return data;
    }
}
