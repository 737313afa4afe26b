/*
 * Clipboard-login request; the TypeReference subclass keeps the full ResponseBean<LoginBean> type,
 * which a plain class object would lose to erasure, so Jackson fills data as a LoginBean.
 */
package app.sdk.login.http

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class ClipboardLoginHttp : BaseRequest<ResponseBean<LoginBean>>(){
    override fun getTypeReference(): TypeReference<*> {
        return ClipboardLoginHttpType()
    }

    override fun getUrl(): String {
        return "/api/user/clipboardLogin"
    }
}

class ClipboardLoginHttpType : TypeReference<ResponseBean<LoginBean>>()
