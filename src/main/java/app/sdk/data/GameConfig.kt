/*
 * Reads app_key and app_id from the manifest metadata of the login manager's context; a missing
 * key gives the empty default, a missing id 0.
 */
package app.sdk.data

import android.content.pm.PackageManager
import app.sdk.startup.LoginManager

object GameConfig {
    private fun metaData() = LoginManager.getContext().let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData
    }

    fun getAppKey(): String = metaData().getString("app_key", "")

    fun getAppId(): Int = metaData().getInt("app_id")
}
