/*
 * Drives MainActivity for a logged-in user. The three tabs keep exactly one of MAIN_FRIENDS,
 * MAIN_LOCATION and MAIN_MINE visible, starting with MAIN_LOCATION. Back sends the user home
 * without finishing the activity. With samsung as manufacturer and notifications off, a
 * notification prompt comes first. The battery-optimization prompt follows either right after it
 * is dismissed or once the activity resumes from the notification settings.
 */
package com.dalvevel.location.ui.main

import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dalvevel.location.AppTest
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

class MainActivityTest : AppTest() {
    /**
     * Closed dialogs stay in ShadowDialog's list, hence the isShowing filter; the result is null
     * when none is showing.
     */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /**
     * A null dialog yields the string "null", because toString is applied to the null text.
     */
    private fun message(d: AlertDialog?) = d?.findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun tabsShowOneFragmentAndBackGoesToDesktop() {
        login()
        val activity = launch(MainActivity::class.java)
        val fm = activity.supportFragmentManager
        fun shown() = listOf("MAIN_FRIENDS", "MAIN_LOCATION", "MAIN_MINE").filter { !fm.findFragmentByTag(it)!!.isHidden }
        assertEquals(listOf("MAIN_LOCATION"), shown())
        activity.findViewById<TextView>(R.id.tvTabMine).performClick()
        idle(10)
        assertEquals(listOf("MAIN_MINE"), shown())
        activity.findViewById<TextView>(R.id.tvTabFriend).performClick()
        idle(10)
        assertEquals(listOf("MAIN_FRIENDS"), shown())
        // no prompt on an unlisted ROM with notifications on
        assertNull(alert())

        // Calls started() until it returns null, which empties the record of earlier starts so the
        // next started() can only be what the back press sends.
        while (started() != null) Unit
        activity.onBackPressed()
        assertTrue(started()!!.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun notificationsOffThenBatteryPromptOnListedRom() {
        val manufacturer = Build.MANUFACTURER
        // MANUFACTURER is a static final field, so it is replaced by reflection and restored in
        // finally, keeping the real value for later tests in the same JVM.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "samsung")
        try {
            login()
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            launch(MainActivity::class.java)
            val notify = alert()!!
            assertTrue(message(notify).startsWith("通知未开启"))
            notify.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            idle(10)
            val battery = alert()!!
            assertTrue(message(battery).contains("电池优化"))
            while (started() != null) Unit
            battery.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle(10)
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started()!!.action)

            // to the notification settings: the battery prompt follows on return
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            // A second MainActivity shows its own notification prompt, and this time the positive
            // button is pressed.
            alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle(10)
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started()!!.action)
            assertNull(alert())
            // Pausing and resuming the activity plays the return from the settings screen.
            controller.pause().resume()
            assertTrue(message(alert()).contains("电池优化"))
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", manufacturer)
        }
    }
}
