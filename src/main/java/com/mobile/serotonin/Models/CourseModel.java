package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps an answer's status flag and its "data" list of CourseData groups.
 */
public class CourseModel {

    private Boolean status;
    private List<CourseData> data;

    public Boolean getStatus() {
        return status;
    }

    public List<CourseData> getData() {
        return data;
    }
}
