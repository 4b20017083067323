/*
 * Data holder for one category read from an answer. Only isSelected has a setter, so the user's
 * choice can be flipped in place while the other fields stay as read.
 */
package com.mobile.serotonin.Models;

/**
 * One category; isSelected is the signed-in user's choice.
 */
public class Category {

    private Long id;
    private String title;
    private String description;
    private String imageUrl;
    /**
     * Boxed Boolean: null when the answer omits it, and unboxing that null throws.
     */
    private Boolean isSelected;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
