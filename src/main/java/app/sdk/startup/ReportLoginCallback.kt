/*
 * Receives the outcome of the login report sent by LoginManager.reportLogin and only logs it,
 * adding Constant's game and promote IDs on success.
 */
package app.sdk.startup

import android.util.Log
import app.sdk.network.BaseRequest
import app.sdk.network.Constant
import com.xqhy.gamesdk.network.bean.ResponseBean

class ReportLoginCallback : BaseRequest.RequestCallback<ResponseBean<*>>(){
    override fun onSuccess(data: ResponseBean<*>?) {
        // A null response logs nothing.
        data?.let {
            Log.d("LoginModelGame",it.msg + "gameID:" + Constant.gameID + "promote_id:" + Constant.promote_id)
        }
    }

    override fun onFailure(data: ResponseBean<*>?) {
        data?.let {
            Log.d("LoginModelGame","请求失败！"+it.msg)
        }
    }
}
