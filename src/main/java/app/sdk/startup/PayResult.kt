/*
 * Defines the request for the payment result endpoint; its reply is read through PayResultType as
 * a ResponseBean wrapping a PayResponseBean.
 */
package app.sdk.startup

import app.sdk.network.BaseRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean

class PayResult : BaseRequest<ResponseBean<PayResponseBean>>(){
    override fun getTypeReference(): TypeReference<*> {
        return PayResultType()
    }

    override fun getUrl(): String {
        return "/api/pay/payResult"
    }
}
