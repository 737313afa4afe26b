/*
 * Answer envelope; BaseRequest treats code 200 as success, and its own failures keep code 0.
 */
package com.xqhy.gamesdk.network.bean;

public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;
}
