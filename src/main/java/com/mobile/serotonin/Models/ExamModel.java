package com.mobile.serotonin.Models;

import java.util.List;

public class ExamModel {

    private Boolean status;
    private String message;
    private List<Exam> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Exam> getData() {
        return data;
    }
}
