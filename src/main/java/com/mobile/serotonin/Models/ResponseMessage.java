package com.mobile.serotonin.Models;

/**
 * Plain answer of the endpoints that only report success and a message.
 */
public class ResponseMessage {

    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
