/*
 * Shows no layout and logs in with the stored clipboard text: on a code-200 answer it saves uid,
 * username and token to the xqhy_sp_login preferences, passes the user to
 * LoginManager.onLoginSuccess and finishes; on any other answer it toasts the message and
 * finishes, so it closes after either callback.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.base.util.showToast
import app.sdk.data.ClipboardLoginInfo
import app.sdk.login.http.ClipboardLoginHttp
import app.sdk.network.BaseRequest
import app.sdk.startup.LoginManager
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class AutoLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = ClipboardLoginHttp()
        request.callback = object : BaseRequest.RequestCallback<ResponseBean<LoginBean>>() {
            override fun onSuccess(data: ResponseBean<LoginBean>) {
                val user = data.data
                getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).edit().putString("xqhy_uid", user.uid)
                    .putString("username", user.username).putString("X-Token", user.token).apply()
                LoginManager.onLoginSuccess(user)
                finish()
            }

            override fun onFailure(data: ResponseBean<*>) {
                showToast(data.msg)
                finish()
            }
        }
        // Sends whatever ClipboardLoginInfo holds, empty if nothing set it.
        request.execute(mapOf("content" to ClipboardLoginInfo.getContent()))
    }
}
