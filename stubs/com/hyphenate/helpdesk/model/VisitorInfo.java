/*
 * Holds a visitor's contact details, set through chainable setters that each return this and read
 * back through getters.
 */
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

/**
 * Stand-in for the customer-service SDK's visitor info (the SDK is not served by Maven Central):
 * who the visitor is, attached to messages.
 */
public class VisitorInfo implements Serializable {

    private String nickName;
    private String companyName;
    private String phone;
    private String qq;
    private String email;
    private String name;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo qq(String qq) {
        this.qq = qq;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
