package com.mobile.serotonin.Models;

/**
 * One course card; startDate is "yyyy-MM-dd HH:mm:ss".
 */
public class Course {

    private Long id;
    private String title;
    private String startDate;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }
}
