package com.mobile.serotonin.Models;

import java.util.List;

public class QuestionModel {

    private Boolean status;
    private String message;
    private List<Question> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Question> getData() {
        return data;
    }
}
