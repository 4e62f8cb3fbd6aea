/*
 * Deletes a friend in FriendMgrActivity after two consented shares. That list, the friends tab's
 * list and its tvFriendCount start at three, since BackendStandIn puts the observer's own entry
 * first. Cancelling the confirm dialog keeps the row. Confirming removes the share, and all three
 * views reload to two.
 */
package com.dalvevel.location.ui.mine

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.dalvevel.location.AppTest
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class FriendMgrActivityTest : AppTest() {
    @Test
    fun deleteAfterConfirmReloadsListsAndCount() {
        login()
        backend.registerUser("10000000002")
        backend.registerUser("13800000003")
        backend.consent("10000000001", "10000000002")
        backend.consent("10000000001", "13800000003")
        val main = launch(MainActivity::class.java)
        val friends = main.supportFragmentManager.findFragmentByTag("MAIN_FRIENDS")!!
            .requireView().findViewById<ListView>(R.id.listView)
        val count = main.findViewById<TextView>(R.id.tvFriendCount)
        waitUntil("friends tab") { friends.adapter.count == 3 }

        val mgr = launch(FriendMgrActivity::class.java)
        val list = mgr.findViewById<ListView>(R.id.friendList)
        waitUntil("list") { list.childCount == 3 }
        waitUntil("count") { count.text == "3人" }
        // Row 1 is the first friend: row 0 is the own entry, and shares come back in insertion
        // order.
        assertEquals("10000000002", name(list, 1))

        fun delete(button: Int) {
            list.getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        }
        delete(R.id.tvNegative)
        idle(500)
        assertEquals(3, list.childCount)
        delete(R.id.tvPositive)
        waitUntil("reloaded") { list.childCount == 2 && friends.adapter.count == 2 && count.text == "2人" }
        assertEquals("13800000003", name(list, 1))
    }

    /**
     * Takes the row layout's second child as the text holding the phone.
     */
    private fun name(list: ListView, row: Int) =
        ((list.getChildAt(row) as android.view.ViewGroup).getChildAt(1) as TextView).text.toString()
}
