/*
 * One customer service contact, holding only an email address, which is null until set or parsed.
 */
package com.dalvevel.location.data.entity;

public class CustomerServiceContact {
    private String email;

    public CustomerServiceContact() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
