/*
 * Checks phone login on the login screen. A valid number gets an SMS code, and the code opens the
 * main screen with auto-login switched on. The test also covers empty and malformed numbers, the
 * test numbers that skip the SMS, a missing or wrong code, and the 60-second block on sending
 * again.
 */
package com.dalvevel.location.ui.login

import android.view.View
import android.widget.TextView
import cn.smssdk.SMSSDK
import com.dalvevel.location.AppTest
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {
    private lateinit var screen: LoginActivity

    private fun view(id: Int) = screen.findViewById<TextView>(id)
    private fun type(id: Int, text: String) = view(id).setText(text)
    private fun tap(id: Int) = view(id).performClick()
    /**
     * The code stage counts as shown when the code row is visible.
     */
    private fun codeStage() = screen.findViewById<View>(R.id.llCode).visibility == View.VISIBLE

    private fun open() {
        screen = launch(LoginActivity::class.java)
        // The screen is ready once the send label shows its initial text.
        waitUntil("send label") { view(R.id.tvSendCode).text.toString() == "获取验证码" }
    }

    @Test
    fun phoneLoginOpensMainScreen() {
        open()
        type(R.id.etPhone, "13800138000")
        tap(R.id.tvSendCode)
        waitUntil("code stage") { codeStage() }
        type(R.id.etCode, SMSSDK.issuedCode("13800138000"))
        tap(R.id.tvLogin)
        waitUntil("main screen") { started()?.component?.className == MainActivity::class.java.name }
        assertTrue(MMKV.defaultMMKV().decodeBool("auto_login"))
    }

    @Test
    fun refusals() {
        open()
        tap(R.id.tvSendCode)
        assertEquals("请输入手机号码", toast())
        // The number has 11 digits, but its second digit is 2.
        type(R.id.etPhone, "12345678901")
        tap(R.id.tvSendCode)
        assertEquals("手机号错误", toast())
        // A test number: code stage at once, no SMS.
        type(R.id.etPhone, "10000000001")
        tap(R.id.tvSendCode)
        idle(400)
        assertTrue(codeStage())
        assertNull(SMSSDK.issuedCode("10000000001"))
        tap(R.id.tvLogin)
        assertEquals("请输入验证码", toast())
        type(R.id.etCode, "000000")
        tap(R.id.tvLogin)
        // A wrong code is refused by the server. No screen starts, and the message arrives as a
        // toast.
        waitUntil("server refusal") { toast() == "验证码错误" }
        assertNull(started())

        // Within 60 s of a send, a second tap sends nothing.
        tap(R.id.tvChangePhone)
        // After changing the number, the same number gets a real SMS code.
        type(R.id.etPhone, "13800138000")
        tap(R.id.tvSendCode)
        waitUntil("code stage") { codeStage() }
        val code = SMSSDK.issuedCode("13800138000")
        tap(R.id.tvChangePhone)
        // Going back to the number stage shows a countdown on the send label.
        waitUntil("countdown") { view(R.id.tvSendCode).text.endsWith("再次获取") }
        tap(R.id.tvSendCode)
        idle(1000)
        // The issued code is unchanged and the code stage is not shown, which means the tap during
        // the countdown sent nothing.
        assertEquals(code, SMSSDK.issuedCode("13800138000"))
        assertFalse(codeStage())
    }
}
