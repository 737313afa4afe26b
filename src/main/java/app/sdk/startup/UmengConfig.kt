/*
 * Defines the request that fetches the Umeng analytics settings; the reply is read through
 * UmengConfigType as a ResponseBean wrapping an UmengStatusBean.
 */
package app.sdk.startup

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.UmengStatusBean

class UmengConfig : BaseRequest<ResponseBean<UmengStatusBean>>(){
    override fun getTypeReference(): TypeReference<*> {
       return UmengConfigType()
    }

    override fun getUrl(): String {
       return "api/user/um"
    }

}
