/*
 * Holds the SDK's login glue in one singleton: the callbacks the game registers, the application
 * context, and the steps run after a login. Stored user data is read from the "xqhy_sp_login"
 * shared preferences. onLoginSuccess notifies the game and records analytics. It then either sends
 * the user to real-name verification or goes on to the phone prompt and core setup. appContext
 * must be set before any method here runs.
 */
package app.sdk.startup

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import app.base.util.decryptBytes
import app.base.util.initCore
import app.base.util.showBindPhone
import app.base.util.showToast
import app.sdk.data.ClipboardLoginInfo
import app.sdk.data.GameConfig
import app.sdk.login.LoginState
import app.sdk.login.http.ReportLoginHttp
import app.sdk.network.Constant
import com.umeng.analytics.MobclickAgent
import com.xqhy.gamesdk.callback.IIdentificationCallback
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.IPaySuccessCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import com.xqhy.gamesdk.utils.bean.RoleBean

object LoginManager {

    var loginCallback: ILoginCallback? = null
    var logoutCallback: ILogoutCallback? = null

    var refreshTokenCallback: RefreshTokenCallback? = null
    var identificationCallback: IIdentificationCallback? = null
    var paySuccessCallback: IPaySuccessCallback? = null

    /**
     * Set on each successful login; a missing bind_phone is stored as 0.
     */
    var bindPhone: Int = 0

    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appContext:Context
    @JvmStatic
    fun getContext(): Context {
        return appContext
    }

    /**
     * Stores the game ID in Constant, where ReportLoginCallback reads it back for logging. A
     * missing preference yields an empty string, so the !! never sees null. Account and nickname
     * both come from the stored username.
     */
    fun reportLogin(gameID: String) {
        Constant.gameID = gameID
        val reportLoginHttp = ReportLoginHttp()
        reportLoginHttp.callback = ReportLoginCallback()
        val uid = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("xqhy_uid", "")!!
        val account = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("username", "")!!
        val nickName = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("username", "")!!
        val data = mutableMapOf(
            "user_id" to uid,
            "user_account" to account,
            "user_nickname" to nickName,
            "game_id" to gameID,
            "promote_id" to Constant.promote_id
        )
        reportLoginHttp.execute(data)

    }

    /**
     * Builds a one-entry header map; with no saved token, X-Token is an empty string.
     */
    fun getTokenHeaders(): Map<String, String> {
        val token = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            .getString("X-Token", "")
        val header = mutableMapOf<String, String>()
        header["X-Token"] = token!!
        return header
    }

    /**
     * loginCallback fires before the age check, so the game hears of success even when real-name
     * verification follows.
     */
    fun onLoginSuccess(data: LoginBean) {
        LoginState.isLogin = true
        loginCallback?.loginSuccess(data)
        bindPhone = data.bind_phone ?: 0
        Log.d("is_first_login",data.is_first_login.toString())
        if (data.is_first_login == true){
            MobclickAgent.onEvent(appContext,"__register", mutableMapOf("userid" to data.uid))
            GameSdk.get().recordEvent("Login",true)
            Log.d("youmeng","__register")
        }
        MobclickAgent.onEvent(appContext, "__login", mutableMapOf("userid" to data.uid))
        Log.d("youmeng", "__login")
        // An ageStatus of 0 shows the server's tips when expiresTime is 0, and a local message
        // otherwise. It then opens RealNameActivity and returns, skipping the phone prompt and
        // initCore.
        if (data.ageStatus == 0){
            if (data.expiresTime == 0L) {
                showToast(data.tips)
            } else {
                showToast(appContext.getString(ResourceProxy.getStringId("your_is_not_real_name")))
            }
            val intent = Intent(appContext, RealNameActivity::class.java)
            intent.putExtra("data", data)
            // Required because the activity is started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
            return
        }

        // Prompts only when bind_phone is 1 (null counts as 0) and the mobile is empty.
        if ((data.bind_phone ?: 0) == 1 && data.mobile == ""){
            showBindPhone(appContext)
        }
        initCore(appContext, GameConfig.getAppKey(), GameConfig.getAppId())

        Log.d("GameSDKConstant", GameConfig.getAppId().toString() + "************" + GameConfig.getAppKey())

    }

    /**
     * Returns false with no side effects when the first clip has no text. Otherwise the text is
     * Base64-decoded and decrypted. Any failure leaves the content empty, but login still proceeds
     * and true is returned.
     */
    fun loginFromClipboard(activity: Activity, callback: ILoginCallback): Boolean {
        val context = getContext()
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var result = ""
        // Only the first clip item is read; an item without text counts as no text.
        if (clipboard.primaryClip != null && clipboard.primaryClip!!.getItemAt(0) != null) {
            result = clipboard.primaryClip!!.getItemAt(0).text?.toString() ?: ""
        }
        if (result.isEmpty()) {
            Log.d("abcd", "false")
            return false
        }
        Log.d("abcd", "true")
        var data: String
        try {
            data = String(decryptBytes(Base64.decode(result, Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            data = ""
        }

        ClipboardLoginInfo.setContent(data)
        // Clears the clipboard after reading; any exception is swallowed.
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("data", ""))
        } catch (e: Exception) {
        }

        // Stored so that onLoginSuccess can report through it.
        this.loginCallback = callback
        activity.startActivity(Intent(activity, AutoLoginActivity::class.java))
        return true
    }


    fun reportCreateRole(roleBean: RoleBean) {
        MobclickAgent.onEvent(appContext, "__create_role", mutableMapOf("role" to roleBean.roleName))
    }
}
