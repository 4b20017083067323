package com.mobile.serotonin.Models;

import java.util.List;

public class CourseModel {

    private Boolean status;
    private String message;
    private List<CourseData> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseData> getData() {
        return data;
    }
}
