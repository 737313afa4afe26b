/*
 * Public fields matching the umKey and umeng_channel JSON keys.
 */
package com.xqhy.gamesdk.ui.pay.bean;

public class UmengStatusBean {
    public String umKey;
    public String umeng_channel;
}
