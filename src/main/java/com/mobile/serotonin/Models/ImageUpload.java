package com.mobile.serotonin.Models;

/**
 * Answer of the profile image upload.
 */
public class ImageUpload {

    private Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
