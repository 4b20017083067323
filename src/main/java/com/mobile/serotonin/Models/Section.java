package com.mobile.serotonin.Models;

import java.util.List;

/**
 * One section of a course with its own subsections.
 */
public class Section {

    private String title;
    private List<Subsection> subsections;

    public String getTitle() {
        return title;
    }

    public List<Subsection> getSubsections() {
        return subsections;
    }
}
