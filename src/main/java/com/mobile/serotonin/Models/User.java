/*
 * Data holder for the signed-in user as the answer carries it, with getters only. Its id is a
 * Long, while SaveUser keeps every value as text, and surname, email and role here correspond to
 * lastname, mail and type there.
 */
package com.mobile.serotonin.Models;

/**
 * The signed-in user as the login and ME answers carry it under "user".
 */
public class User {

    private Long id;
    private String name;
    private String surname;
    private String email;
    private String phone;
    private String company;
    private String role;
    private String title;
    private String token;
    private String pp;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getPp() {
        return pp;
    }
}
