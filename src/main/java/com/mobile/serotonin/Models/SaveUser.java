/*
 * Snapshot of the user: the constructor sets all nine values once, and no setter changes them
 * afterwards.
 */
package com.mobile.serotonin.Models;

/**
 * The user as MyPreferenceManager stores it: every value as text, lastname and mail under the
 * names the preferences use, type holding the user's role.
 */
public class SaveUser {

    private String id;
    private String name;
    private String lastname;
    private String mail;
    private String phone;
    private String company;
    private String type;
    private String title;
    /**
     * getToken feeds the TOKEN header that ApiRequest.fetch adds; a null token leaves that header
     * off the request.
     */
    private String token;

    /**
     * Nine String parameters in a row, so swapping two still compiles; lastname and mail come
     * third and fourth, and id must already be text.
     */
    public SaveUser(String id, String name, String lastname, String mail, String phone, String company, String type, String title, String token) {
        this.id = id;
        this.name = name;
        this.lastname = lastname;
        this.mail = mail;
        this.phone = phone;
        this.company = company;
        this.type = type;
        this.title = title;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }
}
