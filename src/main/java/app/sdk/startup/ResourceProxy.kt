/*
 * Looks up a string resource id by name; 0 when absent.
 */
package app.sdk.startup

object ResourceProxy {
    fun getStringId(name: String) = LoginManager.getContext().let { it.resources.getIdentifier(name, "string", it.packageName) }
}
