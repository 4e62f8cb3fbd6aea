/*
 * Checks start-up: the launcher entry opens LoginActivity with its phone field and send-code
 * button visible, and a stored login moves on to MainActivity only when the auto_login flag in the
 * default MMKV store is set.
 */
package com.dalvevel.location.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dalvevel.location.AppTest
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherShowsLoginScreen() {
        // The launcher class comes from the package manager's launch intent, so the test follows
        // the manifest instead of assuming LoginActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        assertEquals(LoginActivity::class.java, activity.javaClass)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.etPhone).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSendCode).visibility)
    }

    @Test
    fun storedLoginSignsInByToken() {
        login()
        MMKV.defaultMMKV().encode("auto_login", true)
        launch(LoginActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun loginWithoutAutoLoginStays() {
        login()
        launch(LoginActivity::class.java)
        // Without the auto_login flag, a stored login alone starts no other screen.
        idle(1000)
        assertNull(started())
    }
}
