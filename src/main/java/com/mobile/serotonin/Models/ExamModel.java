package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps an answer's status flag and its "data" list of Exam items.
 */
public class ExamModel {

    private Boolean status;
    private List<Exam> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Exam> getData() {
        return data;
    }
}
