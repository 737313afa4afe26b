/*
 * Public fields matching the JSON keys appKey, appName and appChannel.
 */
package com.xqhy.gamesdk.login.bean;

public class DouYinBean {
    public String appKey;
    public String appName;
    public String appChannel;
}
