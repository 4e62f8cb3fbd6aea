package com.dalvevel.location

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendStandIn
import cn.smssdk.SMSSDK
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.net.HttpUtil
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the app's tests: the backend stand-in on this machine, emptied before each test, and
 * what the tests share (waiting for the network, signing in, the activities the app starts).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendStandIn
    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
        backend.reset()
        HttpUtil.ipLocation = null
    }

    /** Activities of one test stay subscribed on the app-wide bus unless they are destroyed. */
    @After
    fun dropSubscribers() {
        val bus = EventBus.getDefault()
        val field = EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (field.get(bus) as Map<*, *>).keys.toList().forEach { bus.unregister(it) }
    }

    /** Runs the main looper, letting its clock follow, until [cond] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Signs in through the app's phone login; numbers other than the two test ones get an SMS. */
    fun login(phone: String = "10000000001"): String {
        val code = if (phone.startsWith("1000000000")) System.getProperty("backend.testCode", "123456")
        else SMSSDK.getVerificationCode("86", phone).let { SMSSDK.issuedCode(phone) }
        var done = false
        HttpUtil.loginByPhone(phone, code) { _, _, _ -> done = true }
        waitUntil("login") { done }
        return AppConfig.getLoginData()!!.userInfo.id
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Waits for the next activity the app starts. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil("next screen") { next = started(); next != null }
        return next!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()
}
