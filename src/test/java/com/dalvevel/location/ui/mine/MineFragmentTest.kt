/*
 * Checks the Mine tab. Its nickname is what BackendStandIn builds from the last four digits of
 * 10000000001. Its friend count follows the friends list, own entry included, and updates when the
 * friends tab reloads. Its four entries open FriendMgrActivity, a share chooser, FeedbackActivity
 * and MoreActivity.
 */
package com.dalvevel.location.ui.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalvevel.location.AppTest
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Test

class MineFragmentTest : AppTest() {
    @Test
    fun nicknameFriendCountAndEntries() {
        backend.registerUser("10000000002")
        backend.registerUser("10000000003")
        login()
        backend.consent("10000000001", "10000000002")
        val activity = launch(MainActivity::class.java)
        // The fragment already exists by tag while hidden, so its view can be held before the tab
        // is shown.
        val mine = activity.supportFragmentManager.findFragmentByTag("MAIN_MINE")!!.requireView()
        activity.findViewById<View>(R.id.tvTabMine).performClick()
        idle(10)
        assertEquals("用户0001", mine.findViewById<TextView>(R.id.tvNickname).text.toString())
        fun count() = mine.findViewById<TextView>(R.id.tvFriendCount).text.toString()
        // the friends list's size: own entry and the friend
        waitUntil("friend count") { count() == "2人" }
        // a friend more: the friends tab reloads its list and tells the new count
        backend.consent("10000000001", "10000000003")
        activity.findViewById<View>(R.id.tvTabFriend).performClick()
        waitUntil("new friend count") { count() == "3人" }

        activity.findViewById<View>(R.id.tvTabMine).performClick()
        // Clears earlier starts so each open() returns the intent of its own click.
        while (started() != null) Unit
        fun open(id: Int): Intent {
            mine.findViewById<View>(id).performClick()
            return started()!!
        }
        assertEquals(FriendMgrActivity::class.java.name, open(R.id.tvProfile).component!!.className)
        // Sharing goes through a chooser, so only the action is checked, not a target class.
        assertEquals(Intent.ACTION_CHOOSER, open(R.id.tvShare).action)
        assertEquals(FeedbackActivity::class.java.name, open(R.id.tvHelp).component!!.className)
        assertEquals(MoreActivity::class.java.name, open(R.id.tvAbout).component!!.className)
    }
}
