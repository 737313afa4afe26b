/*
 * Holds the generic type ResponseBean<UmengStatusBean> so Jackson can map the Umeng settings
 * reply.
 */
package app.sdk.startup

import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.UmengStatusBean

class UmengConfigType : TypeReference<ResponseBean<UmengStatusBean>>() {
}
