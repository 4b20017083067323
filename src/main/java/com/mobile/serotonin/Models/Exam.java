package com.mobile.serotonin.Models;

import java.util.List;

/**
 * One exam. userStatus is true while the signed-in user may still take it; the counts are
 * the user's result once taken.
 */
public class Exam {

    private Long id;
    private String title;
    private String subtitle;
    private Boolean userStatus;
    private Integer correctCount;
    private Integer incorrectCount;
    private Integer emptyCount;
    private List<Question> questions;
    private String examStartDate;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Boolean getUserStatus() {
        return userStatus;
    }

    public Integer getCorrectCount() {
        return correctCount;
    }

    public Integer getIncorrectCount() {
        return incorrectCount;
    }

    public Integer getEmptyCount() {
        return emptyCount;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public String getExamStartDate() {
        return examStartDate;
    }
}
