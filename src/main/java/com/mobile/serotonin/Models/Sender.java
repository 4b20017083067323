package com.mobile.serotonin.Models;

/**
 * Author of a content. The id is the user id as text.
 */
public class Sender {

    private String id;
    private String name;
    private String surname;
    private String pp;
    private String userInfo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPp() {
        return pp;
    }

    public String getUserInfo() {
        return userInfo;
    }
}
