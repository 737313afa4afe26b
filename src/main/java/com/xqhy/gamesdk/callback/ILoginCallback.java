package com.xqhy.gamesdk.callback;

import com.xqhy.gamesdk.login.bean.LoginBean;

/**
 * Single method, so Kotlin code, like the tests, passes a lambda.
 */
public interface ILoginCallback {
    void loginSuccess(LoginBean data);
}
