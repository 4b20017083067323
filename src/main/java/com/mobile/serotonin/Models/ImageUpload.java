package com.mobile.serotonin.Models;

/**
 * Answer of the profile image upload.
 */
public class ImageUpload {

    private Boolean status;
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
