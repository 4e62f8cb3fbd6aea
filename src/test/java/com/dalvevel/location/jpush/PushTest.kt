/*
 * Checks that the push alias is set to the signed-in user's id and that custom push messages
 * update the friends list. A location service with a fix at 30, 120 is bound, so the list can show
 * distances. A type "7" message moves the friend's position, and a type "2" message makes the list
 * load again.
 */
package com.dalvevel.location.jpush

import android.content.ComponentName
import android.location.Location
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocation
import com.dalvevel.location.AppTest
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {
    @Test
    fun aliasIsUserIdAndMessagesReachFriendsList() {
        // The alias is cleared first, so the assertion below can only pass if login set it.
        JPushInterface.setAlias(app, 0, null)
        val me = login()
        val friend = backend.registerUser("10000000002")
        backend.consent("10000000001", "10000000002")
        val service = Robolectric.buildService(LocationService::class.java).create()
        service.get().updateLocation(AMapLocation(Location("gps").apply { latitude = 30.0; longitude = 120.0 }), true)
        // Binding the app to this service instance lets the main screen read the fix given to it
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), service.get().onBind(null))
        val main = launch(MainActivity::class.java)
        assertEquals(me, JPushInterface.getAlias())

        main.findViewById<TextView>(R.id.tvTabFriend).performClick()
        val list = main.supportFragmentManager.findFragmentByTag("MAIN_FRIENDS")!!
            .requireView().findViewById<ListView>(R.id.listView)
        // Two rows: the signed-in user and the one consenting friend.
        waitUntil("list") { list.childCount == 2 }
        // The friend is placed 0.004 degrees of latitude north of the service's fix, which the row
        // shows as 443 metres.
        JPushInterface.deliverCustomMessage(app,
            """{"msgType":"7","location":{"userId":"$friend","lat":30.004,"lng":120.0,"time":1}}""")
        waitUntil("friend's row") { text(list.getChildAt(1)) == "距离443米" }

        // The new friend exists only on the backend until the type "2" message below makes the
        // list fetch again, which brings it to three rows.
        backend.registerUser("13800000003")
        backend.consent("10000000001", "13800000003")
        JPushInterface.deliverCustomMessage(app, """{"msgType":"2"}""")
        waitUntil("reloaded") { list.childCount == 3 }
        service.destroy()
    }

    /**
     * Reads the second child of the row's second child, which is where the distance text sits.
     */
    private fun text(row: android.view.View) =
        (((row as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(1) as TextView).text?.toString()
}
