/*
 * Real-name request; its answer's data is read as Any, so Jackson leaves a JSON object there as a
 * map, not a bean.
 */
package app.sdk.login.http

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class RealNameHttp : BaseRequest<ResponseBean<*>>(){
    override fun getTypeReference(): TypeReference<*> {
        return RealNameHttpType()
    }

    override fun getUrl(): String {
        return "/api/user/realName"
    }
}

class RealNameHttpType : TypeReference<ResponseBean<Any>>()
