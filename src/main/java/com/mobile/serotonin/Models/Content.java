/*
 * Data holder for one content as read from an answer, with getters for every field. Only
 * likeCount, isLiked and isFavorited have setters, so just those three can be changed in place on
 * the held object; the rest stays as the server sent it. Counters and flags are boxed types that
 * stay null when the answer leaves them out, and unboxing such a null throws.
 */
package com.mobile.serotonin.Models;

/**
 * One feed item. isLiked, isFavorited and isCompleted are the signed-in user's state;
 * createDate is "yyyy-MM-dd HH:mm:ss" and hastags a comma separated list.
 */
public class Content {

    private Long id;
    private String title;
    private String subtitle;
    private String contentType;
    private String contentUrl;
    private String embedUrl;
    private String thumbUrl;
    private String shareUrl;
    private String createDate;
    /**
     * Kept as one string, not a list; this class does no splitting.
     */
    private String hastags;
    private Integer likeCount;
    private Integer commentCount;
    private Boolean isLiked;
    private Boolean isFavorited;
    private Boolean isCompleted;
    /**
     * Nested author object; stays null unless the answer fills it.
     */
    private Sender sender;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHastags() {
        return hastags;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    /**
     * Stored as given with no check, so keeping it in step with isLiked is up to whoever calls
     * both setters.
     */
    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public Boolean getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(Boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public Boolean getIsCompleted() {
        return isCompleted;
    }

    public Sender getSender() {
        return sender;
    }
}
