/*
 * Login-report request; BaseRequest posts the caller's map to this path and hands back a
 * ResponseBean whose data is untyped.
 */
package app.sdk.login.http

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class ReportLoginHttp : BaseRequest<ResponseBean<*>>(){
    override fun getTypeReference(): TypeReference<*> {
        return ReportLoginHttpType()
    }

    override fun getUrl(): String {
        return "/api/user/reportLogin"
    }
}

class ReportLoginHttpType : TypeReference<ResponseBean<Any>>()
