/*
 * Event request; GameSdk.recordEvent fills its map, and the untyped data lets any answer payload
 * parse.
 */
package app.sdk.startup

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean

class DouyinEvent : BaseRequest<ResponseBean<*>>(){
    override fun getTypeReference(): TypeReference<*> {
        return DouyinEventType()
    }

    override fun getUrl(): String {
        return "/api/douyin/event"
    }
}

class DouyinEventType : TypeReference<ResponseBean<Any>>()
