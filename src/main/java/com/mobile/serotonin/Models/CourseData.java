package com.mobile.serotonin.Models;

import java.util.List;

/**
 * A course group with its courses, sorted by start date.
 */
public class CourseData {

    private String title;
    private List<Course> courses;

    public String getTitle() {
        return title;
    }

    public List<Course> getCourses() {
        return courses;
    }
}
