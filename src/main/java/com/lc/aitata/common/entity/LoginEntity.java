/*
 * Holds a mobile number and password as public mutable fields; the constructor takes password
 * first.
 */
package com.lc.aitata.common.entity;

public class LoginEntity {
    public String password;
    public String mobile;

    public LoginEntity(String password, String mobile) {
        this.password = password;
        this.mobile = mobile;
    }
}
