/*
 * Process-wide login flag, false until code elsewhere sets it.
 */
package app.sdk.login

object LoginState {
    var isLogin = false
}
