/*
 * Holds one username and is Serializable, so it can travel as a Bundle or Intent extra.
 */
package com.example.sodasoccer.bean;

import java.io.Serializable;

/**
 * 被回复的用户
 */
public class RelateUserBean implements Serializable {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
