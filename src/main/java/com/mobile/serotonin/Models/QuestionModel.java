package com.mobile.serotonin.Models;

import java.util.List;

/**
 * Wraps an answer's status flag and a "data" list of Question items; both null if absent.
 */
public class QuestionModel {

    private Boolean status;
    private List<Question> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Question> getData() {
        return data;
    }
}
