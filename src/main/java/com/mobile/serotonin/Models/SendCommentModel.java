package com.mobile.serotonin.Models;

/**
 * Answer of posting a comment.
 */
public class SendCommentModel {

    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
