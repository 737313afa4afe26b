/*
 * Helpers shared by the SDK screens: a short toast through the login manager's context, a long
 * bind-phone toast in a given context, decryption of clipboard login bytes, and initCore, which
 * stores the app key and id where BaseRequest adds them as headers.
 */
package app.base.util

import android.content.Context
import android.widget.Toast
import app.sdk.network.Constant
import app.sdk.startup.LoginManager
import com.xqhy.gamesdk.R
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

fun showToast(msg: String?) = Toast.makeText(LoginManager.getContext(), msg, Toast.LENGTH_SHORT).show()

fun showBindPhone(context: Context) = Toast.makeText(context, R.string.bind_phone_tips, Toast.LENGTH_LONG).show()

/** The clipboard login's format: AES/ECB/PKCS5Padding with one fixed key. */
fun decryptBytes(bytes: ByteArray): ByteArray {
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("gamesdk-clip-key".toByteArray(), "AES"))
    return cipher.doFinal(bytes)
}

fun initCore(context: Context, appKey: String, appId: Int) {
    Constant.appKey = appKey
    Constant.appId = appId
}
