/*
 * Defines the request for the Douyin configuration endpoint, whose JSON reply is read as a
 * ResponseBean wrapping a DouYinBean.
 */
package app.sdk.startup

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.DouYinBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class DouyinConfig : BaseRequest<ResponseBean<DouYinBean>>(){
    override fun getTypeReference(): TypeReference<*> {
        return DouyinConfigType()
    }

    override fun getUrl(): String {
        return "/api/user/douyin"
    }

}
