/*
 * Has no fields or methods.
 */
package com.xqhy.gamesdk.ui.pay.bean;

public class PayResponseBean {
}
