package com.mobile.serotonin.Models;

/**
 * One survey question; answer is the letter of the right option, "a" to "d".
 */
public class Question {

    private String question;
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getOptiona() {
        return optiona;
    }

    public String getOptionb() {
        return optionb;
    }

    public String getOptionc() {
        return optionc;
    }

    public String getOptiond() {
        return optiond;
    }

    public String getAnswer() {
        return answer;
    }
}
