package com.mobile.serotonin.Models;

/**
 * One comment of a content; userId is the author's user id as text.
 */
public class Comment {

    private Long id;
    private String userId;
    private String name;
    private String comment;
    private String createDate;
    private String avatar;

    public Long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAvatar() {
        return avatar;
    }
}
