/*
 * Keeps the key and channel from init and posts named events through DouyinEvent; while the key is
 * null, as before init, recordEvent sends nothing.
 */
package app.sdk.startup

import android.content.Context

object GameSdk {
    private var appKey: String? = null
    private var channel = ""

    fun get() = this

    fun init(context: Context, appKey: String, channel: String) {
        this.appKey = appKey
        this.channel = channel
    }

    fun recordEvent(name: String, success: Boolean) {
        val key = appKey ?: return
        DouyinEvent().execute(mapOf("appKey" to key, "channel" to channel, "event" to name, "success" to success.toString()))
    }
}
