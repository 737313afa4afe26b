/*
 * Carries the full generic type ResponseBean<DouYinBean> so Jackson can deserialize the Douyin
 * reply.
 */
package app.sdk.startup

import com.fasterxml.jackson.core.type.TypeReference
import com.xqhy.gamesdk.login.bean.DouYinBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class DouyinConfigType : TypeReference<ResponseBean<DouYinBean>>() {
}
