/*
 * Checks the friends tab of the main screen. It checks the rows with their distances from the
 * bound service's fix, the screen each row opens, and the empty image when there are no friends.
 * The service is built for each test and destroyed after it.
 */
package com.dalvevel.location.ui.friend

import android.content.ComponentName
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.dalvevel.location.AppTest
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.service.LocationService
import com.dalvevel.location.ui.main.MainActivity
import com.dalvevel.location.ui.mine.FriendMgrActivity
import com.liannai.zhaoren.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FriendFragmentTest : AppTest() {
    /**
     * Each test gets a new instance of this class, so every test has its own service controller.
     */
    private val service = Robolectric.buildService(LocationService::class.java)

    @After
    fun stopService() {
        service.destroy()
    }

    @Test
    fun listShowsFriendsWithDistanceAndOpensTheirScreens() {
        val me = login()
        val near = backend.registerUser("10000000002")
        val far = backend.registerUser("13800000003")
        backend.consent("10000000001", "10000000002")
        backend.consent("10000000001", "13800000003")
        backend.upload("10000000002", 30.004, 120.0, 1000)
        backend.upload("13800000003", 30.02, 120.0, 1000)
        // The own fix is at 30, 120. The friends uploaded 0.004 and 0.02 degrees north of it,
        // which are shown as 443 metres and 2.22 kilometres.
        service.create().get().updateLocation(AMapLocation(Location("gps").apply { latitude = 30.0; longitude = 120.0 }), true)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), service.get().onBind(null))
        val main = launch(MainActivity::class.java)
        // Opening the main screen makes the backend count one upload request for each consenting
        // friend and none for the signed-in user.
        waitUntil("upload requests") { backend.uploadRequests(near) == 1 && backend.uploadRequests(far) == 1 }
        assertEquals(0, backend.uploadRequests(me))

        main.findViewById<View>(R.id.tvTabFriend).performClick()
        val root = main.supportFragmentManager.findFragmentByTag("MAIN_FRIENDS")!!.requireView() as ViewGroup
        val list = root.findViewById<ListView>(R.id.listView)
        // The wait also needs two texts in the last row, because the distance appears after the
        // row itself.
        waitUntil("rows") { list.childCount == 3 && texts(list.getChildAt(2)).size == 2 }
        assertEquals("10000000001", texts(list.getChildAt(0))[0])
        assertEquals(listOf("10000000002", "距离443米"), texts(list.getChildAt(1)))
        assertEquals(listOf("13800000003", "距离2.22公里"), texts(list.getChildAt(2)))
        // The sixth child of the root is hidden when the list has rows; the empty-list test below
        // expects it to be visible.
        assertEquals(View.GONE, root.getChildAt(5).visibility)
        // a row reused for a friend with no location shows no distance
        (list.adapter.getItem(0) as ObserverObserved).location = null
        // Binding a friend with no location to a row that showed a distance leaves only the name.
        assertEquals(listOf("10000000001"), texts(list.adapter.getView(0, list.getChildAt(1), list)))

        // This drains every activity already started, so the next started() is the one the click
        // opens.
        while (started() != null) Unit
        // Position 1 is the near friend; position 0 is the signed-in user's own row.
        list.performItemClick(list.getChildAt(1), 1, 1)
        val intent = started()!!
        assertEquals(FriendLocationActivity::class.java.name, intent.component!!.className)
        assertEquals(near, intent.getParcelableExtra<ObserverObserved>("observer_observed")!!.observedId)
        // The friend screen asks /location/latest for the chosen friend.
        waitUntil("latest location") { backend.lastParams("/location/latest")?.get("observedId") == near }

        // The back icon on the friends tab opens friend management.
        root.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(FriendMgrActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun emptyListShowsEmptyImage() {
        // A bare activity without login or a bound service, so the fragment finds no friends.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, FriendFragment()).commitNow()
        idle(500)
        val root = activity.supportFragmentManager.fragments[0].requireView() as ViewGroup
        assertEquals(0, root.findViewById<ListView>(R.id.listView).childCount)
        assertEquals(View.VISIBLE, root.getChildAt(5).visibility)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
