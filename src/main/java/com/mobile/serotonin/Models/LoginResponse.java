package com.mobile.serotonin.Models;

/**
 * Answer of LOGIN and ME: the user with its token when status is true.
 */
public class LoginResponse {

    private Boolean status;
    private String message;
    private User user;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
