/*
 * Starts third-party services once the permission request succeeds. hasPermission first
 * initializes the OAID library and then fires two configuration requests. The Umeng reply
 * initializes analytics, and the Douyin reply initializes GameSdk. Each reply is handled in its
 * own callback, so neither depends on the other.
 */
package app.sdk.startup

import android.content.Context
import android.util.Log
import app.sdk.network.BaseRequest
import com.bun.miitmdid.core.JLibrary
import com.umeng.commonsdk.UMConfigure
import com.xqhy.gamesdk.callback.OnPermission
import com.xqhy.gamesdk.login.bean.DouYinBean
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.pay.bean.UmengStatusBean

/**
 * @Description: 请求权限监听
 */
class PermissionInitializer(val appContext: Context, val channel: String) : OnPermission {

    override fun hasPermission(granted: MutableList<String>?, isAll: Boolean) {
        // 初始化 oaid 库
        JLibrary.InitEntry(appContext)

        val umengConfig = UmengConfig()
        umengConfig.callback = object : BaseRequest.RequestCallback<ResponseBean<UmengStatusBean>>() {
            override fun onSuccess(data: ResponseBean<UmengStatusBean>?) {
                data?.let {
                    // An empty umKey skips Umeng initialization and only logs; a null response
                    // logs data::NULL.
                    if (data.data.umKey != "") {
                        Log.e(
                            "GameSDKConstant",
                            "友盟KEY" + data.data?.umKey
                        )
                        UMConfigure.init(
                            appContext,
                            data.data.umKey,
                            data.data.umeng_channel,
                            UMConfigure.DEVICE_TYPE_PHONE,
                            ""
                        )
                        Log.e("GameSDKConstant", "执行友盟初始化")
                    } else {
                        Log.e("GameSDKConstant", "友盟KEY::NULL")
                    }
                } ?: Log.e("GameSDKConstant", "data::NULL")
            }

            override fun onFailure(data: ResponseBean<*>?) {
                Log.e("GameSDKConstant", "获取友盟key失败")
            }
        }
        umengConfig.execute()


        val douyinConfig = DouyinConfig()
        douyinConfig.callback = object : BaseRequest.RequestCallback<ResponseBean<DouYinBean>>() {
            override fun onSuccess(data: ResponseBean<DouYinBean>) {
                onDouyinConfig(data)
            }

            fun onDouyinConfig(data: ResponseBean<DouYinBean>) {
                Log.e(
                    "GameSDKConstant",
                    data.data.appKey + "appKey" + data.data.appName + "appName" + data.data.appChannel + "appChannel"
                )
                // A non-empty constructor channel overrides the server channel and uses the server
                // appKey unchecked. Otherwise init runs only when appKey is non-empty. Example:
                // channel "" with appKey "k" and appChannel "c" calls init(appContext, "k", "c").
                if (channel != "") {
                    GameSdk.get().init(appContext, data.data.appKey, channel)
                } else if (data.data.appKey != "") {
                    GameSdk.get()
                        .init(appContext, data.data.appKey, data.data.appChannel)
                }
            }

            // A failed request leaves GameSdk uninitialized; only the message is logged.
            override fun onFailure(data: ResponseBean<*>) {
                Log.e("GameSDKConstant", "抖音初始化失败" + data.msg)
            }
        }
        douyinConfig.execute()
    }

    /**
     * Denied permissions start nothing: no OAID, Umeng or GameSdk setup.
     */
    override fun noPermission(denied: MutableList<String>?, never: Boolean) {
    }
}
