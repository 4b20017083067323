package com.mobile.serotonin.Models;

/**
 * Leaf of the course tree: each subsection of a Section carries only a title.
 */
public class Subsection {

    private String title;

    public String getTitle() {
        return title;
    }
}
