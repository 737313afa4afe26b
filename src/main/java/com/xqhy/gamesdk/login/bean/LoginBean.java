/*
 * Login answer Jackson fills by field name; Serializable so RealNameActivity can receive it as an
 * Intent extra.
 */
package com.xqhy.gamesdk.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public String uid;
    public String username;
    public String token;
    public Integer bind_phone;
    public String mobile;
    public Boolean is_first_login;
    public int ageStatus;
    public long expiresTime;
    public String tips;
}
