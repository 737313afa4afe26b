/*
 * Keeps the generic type ResponseBean<PayResponseBean> at runtime for Jackson to deserialize
 * payment results.
 */
package app.sdk.startup

import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.PayResponseBean

class PayResultType : TypeReference<ResponseBean<PayResponseBean>>() {
}
