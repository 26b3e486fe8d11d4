/*
 * Holds a username/password pair, both starting as empty strings, with setters that return this so
 * calls can be chained. It also recognises a fixed set of usernames.
 */
package com.zentalix.zb.defaulted.vo;

import java.io.Serializable;

/**
 * 默认用户
 */
public class DefaultUser implements Serializable {
    /**
     * Public fields, so direct assignment skips the setters.
     */
    public String username = "";
    public String password = "";

    public String getUsername() {
        return username;
    }

    public DefaultUser setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public DefaultUser setPassword(String password) {
        this.password = password;
        return this;
    }

    public boolean isDefaultUser() {
        // Case-insensitive match against ten fixed names; the password is ignored. A null username
        // gives false instead of throwing, because equalsIgnoreCase(null) returns false.
        return "test".equalsIgnoreCase(username) || "10010".equalsIgnoreCase(username)
                || "demouser1".equalsIgnoreCase(username) || "888888".equalsIgnoreCase(username)
                || "demouser2".equalsIgnoreCase(username) || "demouser3".equalsIgnoreCase(username)
                || "demouser4".equalsIgnoreCase(username) || 
                "demouser5".equalsIgnoreCase(username)
                ||"demouser6".equalsIgnoreCase(username)
                ||"demouser7".equalsIgnoreCase(username)
                ;
    }
}
