/*
 * Holds a role name; the tests expect reportCreateRole to send it as role.
 */
package com.xqhy.gamesdk.utils.bean;

public class RoleBean {
    public String roleName;
}
