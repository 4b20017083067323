package com.mobile.serotonin.Models;

import java.util.List;

public class CommentModel {

    private Boolean status;
    private String message;
    private List<Comment> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Comment> getData() {
        return data;
    }
}
