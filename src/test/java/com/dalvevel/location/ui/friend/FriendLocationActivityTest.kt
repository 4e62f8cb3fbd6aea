/*
 * Checks the friend screen. Its position tab shows the friend's latest fix and posts it as a type
 * "7" push message, and its track tab draws one day's points chosen through a date picker. For
 * days already in the local store, the points come from the store. For other days, they come from
 * the backend and are then stored. The test registers itself on the event bus to see the posted
 * messages.
 */
package com.dalvevel.location.ui.friend

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.amap.api.maps.TextureMapView
import com.dalvevel.location.AppTest
import com.dalvevel.location.data.entity.LatlngPoint
import com.dalvevel.location.data.entity.ObserverObserved
import com.dalvevel.location.data.source.DataSourceManager
import com.dalvevel.location.jpush.PushMsg
import com.github.commons.util.DateUtils
import com.liannai.zhaoren.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

class FriendLocationActivityTest : AppTest() {
    private val pushed = ArrayList<PushMsg>()

    /**
     * The test subscribes itself after the data is set up. The base class removes every subscriber
     * after each test.
     */
    @Subscribe
    fun onPush(msg: PushMsg) {
        pushed += msg
    }

    /** Start of the day [n] days before today. */
    private fun day(n: Int) = DateUtils.getStartOfDay(DateUtils.getStartOfDay(System.currentTimeMillis()) + 43_200_000L - n * 86_400_000L)

    @Test
    fun showsFriendsPositionAndTracks() {
        login()
        val friend = backend.registerUser("10000000002")
        backend.consent("10000000001", "10000000002")
        // day(n) goes through noon of today minus n days before taking the start of that day, so a
        // 23- or 25-hour day still lands on the intended date. Today gets three points at 31, 32
        // and 33.
        for (i in 1..3) backend.upload("10000000002", 30.0 + i, 120.0, day(0) + i * 1000)
        backend.upload("10000000002", 40.0, 120.0, day(1) + 1000)
        backend.upload("10000000002", 50.0, 120.0, day(2) + 1000)
        backend.upload("10000000002", 51.0, 120.0, day(2) + 2000)
        val store = DataSourceManager.getLatlngPointDataSource(app)
        // Yesterday exists only in the store, at 61 and 62, while the backend holds 40 for that
        // day. The track showing 61 proves the store was used.
        store.savePoints(listOf(1, 2).map { LatlngPoint().apply { userId = friend; lat = 60.0 + it; lng = 120.0; time = day(1) + it } })
        EventBus.getDefault().register(this)

        val observed = ObserverObserved().apply { id = "1"; observedId = friend; observedUsername = "10000000002" }
        val activity = launch(FriendLocationActivity::class.java,
            Intent(app, FriendLocationActivity::class.java).putExtra("observer_observed", observed))
        val title = activity.findViewById<TextView>(R.id.tvTitle)
        val left = activity.findViewById<TextView>(R.id.tvTabLeft)
        val fragments = activity.supportFragmentManager
        fun map(tag: String) = fragments.findFragmentByTag(tag)!!.requireView().findViewById<TextureMapView>(R.id.mapView).map
        val position = map("FRIEND_LOCATION_FRAG")
        waitUntil("marker") { position.markers.isNotEmpty() }
        // The position tab shows only the latest upload of today, at 33.
        assertEquals(setOf(33.0), position.markers.map { it.position.latitude }.toSet())
        assertEquals("ta的位置", title.text)
        assertEquals(activity.getColor(R.color.white), (left.background as ColorDrawable).color)
        // Only one kind of message was posted: type "7" with the friend's latest latitude.
        assertEquals(setOf("7" to 33.0), pushed.map { it.msgType to it.location!!.lat }.toSet())

        left.performClick()
        waitUntil("track tab") { title.text == "ta的轨迹" && fragments.findFragmentByTag("FRIEND_LOCATION_FRAG")!!.isHidden }
        assertEquals(activity.getColor(R.color.colorPrimary), (left.background as ColorDrawable).color)
        val track = map("FRIEND_PATH_FRAG")
        waitUntil("today's track") { track.polylines.size == 1 }
        // The track marks only the first and last points, while the line joins all three of
        // today's points.
        assertEquals(listOf(31.0, 33.0), track.markers.map { it.position.latitude })
        assertEquals(3, track.polylines[0].points.size)

        // A stored day comes from the store, a day with nothing stored from the backend.
        pick(activity, day(1))
        waitUntil("yesterday") { track.markers.firstOrNull()?.position?.latitude == 61.0 }
        pick(activity, day(2))
        // Two days ago is not stored, so its points come from the backend and are then kept. That
        // is why the store holds both of them afterwards.
        waitUntil("two days ago") { track.markers.firstOrNull()?.position?.latitude == 50.0 }
        waitUntil("stored") { store.getPointsInRange(friend, day(2), day(1)).size == 2 }
        // Three days ago has no points anywhere, so a toast is shown and the markers are cleared.
        pick(activity, day(3))
        waitUntil("toast") { toast() == "ta的移动距离过短，还未生成轨迹" }
        assertEquals(0, track.markers.size)
        // today again: nothing new on the backend, only today's stored points
        pick(activity, day(0))
        // The backend has nothing new for today, so the two markers come from today's stored
        // points.
        waitUntil("today's track again") { track.markers.size == 2 }
        assertEquals(listOf(31.0, 33.0), track.markers.map { it.position.latitude })

        activity.findViewById<TextView>(R.id.tvTabRight).performClick()
        waitUntil("position tab") { title.text == "ta的位置" && fragments.findFragmentByTag("FRIEND_PATH_FRAG")!!.isHidden }
    }

    /**
     * The date text opens a date picker; setting the date and pressing the positive button loads
     * that day.
     */
    private fun pick(activity: FriendLocationActivity, time: Long) {
        activity.findViewById<TextView>(R.id.textView).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val c = Calendar.getInstance().apply { timeInMillis = time }
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
