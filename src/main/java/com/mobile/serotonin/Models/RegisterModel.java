/*
 * Only status and message are read; both stay null when the answer leaves them out.
 */
package com.mobile.serotonin.Models;

/**
 * Answer of REGISTER.
 */
public class RegisterModel {

    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
