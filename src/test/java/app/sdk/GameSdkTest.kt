/*
 * Robolectric tests that run the SDK against a local SdkServer. SdkTest gives each test manifest
 * metadata, the login context and a fresh server at Constant.BASE_URL, plus helpers built on
 * await, which idles the main looper so callbacks BaseRequest posts can run. GameSdkTest covers
 * pay polling, start-up config, clipboard login through the real-name form, and the login and role
 * reports; Example runs the same flow and prints results.
 */
package app.sdk

import android.app.Activity
import android.content.*
import android.os.*
import android.widget.*
import app.sdk.login.LoginState
import app.sdk.network.*
import app.sdk.startup.*
import app.sdk.stub.SdkServer
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import com.xqhy.gamesdk.ui.realname.RealNameActivity
import com.xqhy.gamesdk.utils.bean.RoleBean
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.mockito.Mockito.mockStatic
import org.robolectric.*
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
abstract class SdkTest {
    val app = RuntimeEnvironment.getApplication()!!
    lateinit var server: SdkServer

    @Before
    fun startGame() {
        // The app_key "ak" and app_id 7 set here are what the login-report check later expects as
        // the app_key and app_id headers.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("app_key", "ak"); putInt("app_id", 7) }
        LoginManager.appContext = app
        serve()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Stops any earlier server first, so a test can switch server config midway; each server takes
     * a free port, hence BASE_URL is reset.
     */
    fun serve(umKey: String = "k1", appKey: String = "dk", appChannel: String = "dc") {
        if (::server.isInitialized) server.stop()
        server = SdkServer(umKey, "c1", appKey, "game", appChannel)
        Constant.BASE_URL = server.url()
    }

    fun requests(path: String) = server.requests.filter { it.path == path }

    /**
     * Waits for the first request on path and returns it.
     */
    fun sent(path: String) = run { await { requests(path).isNotEmpty() }; requests(path)[0] }

    /**
     * Polls every 10 ms and fails after 5 s; idling the main looper each round delivers posted
     * callbacks.
     */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Triggers PermissionInitializer for channel and waits for two more log lines carrying either
     * marker than before, so repeated starts in one test each wait for their own.
     */
    fun start(channel: String) {
        fun handled() = ShadowLog.getLogs().count { "友盟KEY" in it.msg || "appChannel" in it.msg }
        val before = handled()
        PermissionInitializer(app, channel).hasPermission(mutableListOf(), true)
        await { handled() == before + 2 }
    }

    /**
     * Returns false when LoginManager declines the clip; otherwise builds AutoLoginActivity from
     * the intent the game activity started and waits until it finishes.
     */
    fun loginFromClipboard(clip: ClipData, callback: ILoginCallback): Boolean {
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(clip)
        val game = buildActivity(Activity::class.java).setup().get()
        if (!LoginManager.loginFromClipboard(game, callback)) return false
        val login = buildActivity(AutoLoginActivity::class.java, shadowOf(game).nextStartedActivity).setup().get()
        await { login.isFinishing }
        return true
    }

    /**
     * Returns null on success or the failure message; the list wrapper tells a null result apart
     * from no answer yet, which await polls for.
     */
    fun <T : ResponseBean<*>> BaseRequest<T>.failure(params: Map<String, String> = mapOf()): String? {
        var answer: List<String?>? = null
        callback = object : BaseRequest.RequestCallback<T>() {
            override fun onSuccess(data: T) { answer = listOf(null) }
            override fun onFailure(data: ResponseBean<*>) { answer = listOf(data.msg) }
        }
        execute(params)
        await { answer != null }
        return answer!![0]
    }
}

class GameSdkTest : SdkTest() {
    private val seen = mutableListOf<LoginBean>()
    private val callback = ILoginCallback { seen.add(it) }

    private fun loginFromClipboard(text: String) = loginFromClipboard(ClipData.newPlainText("", text), callback)

    /**
     * Order o1 first fails with "order not paid" and an empty X-Token header; after markPaid it
     * succeeds; with the server stopped the connection fails and a message still comes back.
     */
    @Test
    fun payResultIsUnpaidUntilTheOrderIsPaid() {
        val order = mapOf("order_id" to "o1")
        assertEquals("order not paid" to "", PayResult().failure(order) to server.requests[0].headers.getFirst("X-Token"))
        server.markPaid("o1")
        assertNull(PayResult().failure(order))
        server.stop()
        assertNotNull(PayResult().failure())
    }

    /**
     * GameSdk is a singleton, so its key is cleared by reflection. An empty server config must log
     * the ::NULL line and send no event across two starts; a full config with channel "mine" must
     * send the event with that channel.
     */
    @Test
    fun startUpSkipsAnEmptyConfigAndTakesTheGamesChannel() {
        GameSdk.javaClass.getDeclaredField("appKey").apply { isAccessible = true }.set(GameSdk, null)
        serve(umKey = "", appKey = "", appChannel = "")
        start("")
        GameSdk.get().recordEvent("Start", true)
        start("")
        assertTrue(ShadowLog.getLogs().any { it.msg == "友盟KEY::NULL" } && requests("/api/douyin/event").isEmpty())
        serve()
        start("mine")
        GameSdk.get().recordEvent("Start", true)
        assertEquals(mapOf("appKey" to "dk", "channel" to "mine", "event" to "Start", "success" to "true"), sent("/api/douyin/event").body)
    }

    @Test
    fun newUserStartsUpAndLogsInFromTheClipboardThroughRealName() {
        start("")
        // Start-up must hand the server's Umeng key and channel, k1 and c1, to UMConfigure.
        assertEquals("k1" to "c1", UMConfigure.sAppkey to UMConfigure.sChannel)
        Constant.appKey = null
        // A clip holding an intent, not text, must be declined without starting the login screen.
        assertFalse(loginFromClipboard(ClipData.newIntent("", Intent()), callback))
        // Unreadable text still reaches the server, which refuses it; the clipboard must then hold
        // empty text and the callback no user.
        assertTrue(loginFromClipboard("not a login"))
        assertEquals("", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("unreadable login content" to 0, getTextOfLatestToast() to seen.size)
        val bob = server.clipboardText("bob")
        loginFromClipboard(bob)
        // Bob's first login: logged in, the server's tips toasted, Constant.appKey left null, and
        // the Login event sent with the server's channel dc because start had an empty channel.
        assertEquals(listOf(true, "verify your real name", null), listOf(LoginState.isLogin, getTextOfLatestToast(), Constant.appKey))
        assertEquals(mapOf("appKey" to "dk", "channel" to "dc", "event" to "Login", "success" to "true"), sent("/api/douyin/event").body)
        // The login is expected to have started this form; with only a name filled, submit must
        // just toast.
        val form = buildActivity(RealNameActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.real_name)!!.setText("Bob")
        form.findViewById<Button>(R.id.submit)!!.performClick()
        assertEquals(app.getString(R.string.real_name_empty), getTextOfLatestToast())
        form.findViewById<EditText>(R.id.id_number)!!.setText("110101")
        form.findViewById<Button>(R.id.submit)!!.performClick()
        await { form.isFinishing }
        assertEquals("real name verified" to 1, getTextOfLatestToast() to requests("/api/user/realName").size)
        // After verification the server gives ageStatus 1; the expected toast is the bind-phone
        // tip, with LoginManager.bindPhone 1.
        loginFromClipboard(bob)
        val user = seen.last()
        assertEquals(listOf(app.getString(R.string.bind_phone_tips), 1, 1), listOf(getTextOfLatestToast(), user.ageStatus, LoginManager.bindPhone))
        // promote_id and the game id must go into the report body; the token, ak and 7 into its
        // headers.
        Constant.promote_id = "p9"
        LoginManager.reportLogin("g1")
        val report = sent("/api/user/reportLogin")
        assertEquals(mapOf("user_id" to user.uid, "user_account" to "bob", "user_nickname" to "bob", "game_id" to "g1", "promote_id" to "p9"), report.body)
        assertEquals(listOf(user.token, "ak", "7"), listOf("X-Token", "app_key", "app_id").map { report.headers.getFirst(it) })
        // A user with a mobile must set bindPhone to 0, and the two logins together must add one
        // toast, the last being the not-real-name text.
        val toasts = shadowOf(app).shownToasts.size
        LoginManager.onLoginSuccess(user.also { it.mobile = "13800000000" })
        LoginManager.onLoginSuccess(LoginBean().also { it.expiresTime = 1 })
        assertEquals(listOf(0, toasts + 1, app.getString(R.string.your_is_not_real_name)),
            listOf(LoginManager.bindPhone, shadowOf(app).shownToasts.size, getTextOfLatestToast()))
    }

    @Test
    fun createdRoleIsReportedToUmeng() {
        // Mockito's static mock replaces MobclickAgent inside use, so the event and its role map
        // are checked without Umeng running.
        mockStatic(MobclickAgent::class.java).use {
            LoginManager.reportCreateRole(RoleBean().apply { roleName = "Knight" })
            it.verify { MobclickAgent.onEvent(app, "__create_role", mapOf("role" to "Knight")) }
        }
    }
}

/** The README's example: a game against the server stand-in. */
class Example : SdkTest() {
    @Test
    fun run() {
        // Prints each step's result instead of asserting.
        start("")
        println("Umeng: ${UMConfigure.sAppkey}, ${UMConfigure.sChannel}")
        loginFromClipboard(ClipData.newPlainText("", server.clipboardText("alice"))) { println("login: uid ${it.uid}") }
        LoginManager.reportLogin("g1")
        LoginManager.reportCreateRole(RoleBean().apply { roleName = "Knight" })
        println("pay: " + (PayResult().failure(mapOf("order_id" to "o1")) ?: "paid"))
        ShadowLog.getLogsForTag("LoginModelGame").forEach { println("login report: " + it.msg) }
    }
}
