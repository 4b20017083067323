package com.mobile.serotonin.Models;

public class ContentDetailModel {

    private Boolean status;
    private String message;
    private Content data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Content getData() {
        return data;
    }
}
