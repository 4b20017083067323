package com.mobile.serotonin.Models;

/**
 * Wraps an answer's status flag and a single Content under "data".
 */
public class ContentDetailModel {

    private Boolean status;
    private Content data;

    public Boolean getStatus() {
        return status;
    }

    public Content getData() {
        return data;
    }
}
