/*
 * Process-wide holder of the clipboard login text, empty until setContent; AutoLoginActivity sends
 * it.
 */
package app.sdk.data

object ClipboardLoginInfo {
    private var text = ""

    fun setContent(content: String) {
        text = content
    }

    fun getContent() = text
}
