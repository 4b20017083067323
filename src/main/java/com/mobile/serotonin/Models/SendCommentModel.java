package com.mobile.serotonin.Models;

/**
 * Answer of posting a comment.
 */
public class SendCommentModel {

    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
