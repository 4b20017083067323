package com.mobile.serotonin.Models;

/**
 * A content the signed-in user completed: its id, title and thumbnail.
 */
public class Activites {

    private Long contentId;
    private String content;
    private String thumbUrl;

    public Long getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
