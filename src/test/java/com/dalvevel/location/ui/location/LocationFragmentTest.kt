/*
 * Checks the location tab of the main screen. Adding a friend by phone number is refused for an
 * empty or malformed number and for a user who has not paid, and it goes to /friend/share/add for
 * a paid user. The own track of today is drawn from stored points and backend points, and only
 * points newer than the last stored one are fetched. Each test opens the main screen only after
 * the app config is saved.
 */
package com.dalvevel.location.ui.location

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.dalvevel.location.AppTest
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.data.entity.LatlngPoint
import com.dalvevel.location.data.source.DataSourceManager
import com.dalvevel.location.ui.main.MainActivity
import com.github.commons.util.DateUtils
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class LocationFragmentTest : AppTest() {
    private lateinit var fragment: Fragment
    /**
     * The tab is read again on each use, so it always comes from the current fragment.
     */
    private val tab get() = fragment.requireView()

    private fun open() {
        val activity = launch(MainActivity::class.java)
        // The payment gate reads the saved config, so the tests wait for it before pressing
        // anything.
        waitUntil("app config") { AppConfig.appConfig() != null }
        fragment = activity.supportFragmentManager.findFragmentByTag("MAIN_LOCATION")!!
    }

    /**
     * The phone field is the first sibling of the locate button.
     */
    private fun locate(phone: String) {
        val button = tab.findViewById<View>(R.id.tvSecond)
        ((button.parent as ViewGroup).getChildAt(0) as EditText).setText(phone)
        button.performClick()
    }

    private fun field() = ((tab.findViewById<View>(R.id.tvSecond).parent as ViewGroup).getChildAt(0) as EditText).text.toString()

    /**
     * This returns the content text of the last dialog still showing, or null if none is showing.
     */
    private fun dialogText() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(R.id.tvContent)?.text?.toString() }.lastOrNull()

    @Test
    fun addFriendRefusedWithoutValidNumberOrPayment() {
        login()
        open()
        locate("")
        assertEquals("请输入手机号码再定位", toast())
        // "1380000" has only 7 digits, so it fails the format check before any payment check.
        locate("1380000")
        assertEquals("手机号码格式错误", toast())
        locate("13800000000")
        assertEquals("该功能需开通会员后使用", dialogText())
        // no app config saved (not fetched yet, or the fetch failed): the gate stays closed
        ShadowDialog.getLatestDialog().dismiss()
        // With the config cleared, the payment dialog still appears.
        AppConfig.reset()
        locate("13800000000")
        assertEquals("该功能需开通会员后使用", dialogText())
        // a request would have set loading at once
        assertNull(ViewModelProvider(fragment)[LocationViewModel::class.java].loading.value)
        Thread.sleep(300)
        assertNull(backend.lastParams("/friend/share/add"))
    }

    @Test
    fun paidUserAddsFriend() {
        backend.registerUser("13900000001")
        backend.registerUser("13900000002")
        // Only the signing-in user is marked as paid; the second number just has to be registered.
        backend.setPaid("13900000001", true)
        login("13900000001")
        open()
        locate("13900000002")
        waitUntil("sent") { toast() == "好友请求已发送，TA同意后即可定位" }
        assertEquals("13900000002", backend.lastParams("/friend/share/add")!!["username"])
        // The field is cleared after a successful request and kept after a refused one.
        assertEquals("", field())

        locate("13800000000")
        waitUntil("not registered") { dialogText() == "好友还未注册，赶快通知好友下载注册吧" }
        assertEquals("13800000000", field())
        locate("13900000001")
        // Adding one's own number is refused by the backend, and its message is shown as it is.
        waitUntil("server message") { dialogText() == "不能添加自己" }
    }

    @Test
    fun myTrackOfToday() {
        val id = login()
        open()
        val map = tab.findViewById<TextureMapView>(R.id.mapView).map
        val day = DateUtils.getStartOfDay(System.currentTimeMillis())
        val store = DataSourceManager.getLatlngPointDataSource(app)
        // a point kept from yesterday is not part of today's track
        store.savePoints(listOf(LatlngPoint().apply { userId = id; lat = 22.4; lng = 113.9; time = day - 1000 }))
        // The only stored point is yesterday's, and the backend has nothing for today, so there is
        // too little to draw a track.
        tab.findViewById<View>(R.id.tvThird).performClick()
        waitUntil("short-track toast") { toast() == "您的移动距离过短，还未生成轨迹" }

        backend.upload("10000000001", 22.50, 114.00, day + 1000)
        backend.upload("10000000001", 22.51, 114.01, day + 2000)
        tab.findViewById<View>(R.id.tvThird).performClick()
        waitUntil("track") { map.polylines.size == 1 }
        assertEquals(listOf(LatLng(22.50, 114.00), LatLng(22.51, 114.01)), map.polylines[0].points)
        assertEquals(listOf(LatLng(22.50, 114.00), LatLng(22.51, 114.01)), map.markers.map { it.position })
        assertEquals(LatLng(22.51, 114.01), map.cameraUpdate.bounds.northeast)
        // Three points are stored: yesterday's kept point and today's two.
        assertEquals(3, store.getSavedPoints(id).size)

        // kept points are not fetched again, yet still drawn
        backend.upload("10000000001", 22.52, 114.02, day + 3000)
        tab.findViewById<View>(R.id.tvThird).performClick()
        waitUntil("longer track") { map.polylines.singleOrNull()?.points?.size == 3 }
        // The fetch starts 1 ms after the newest stored point, at day + 2000. This is why the
        // earlier points are not fetched again.
        assertEquals("${day + 2001}", backend.lastParams("/location/record/list")!!["startTime"])
        // There are still only two markers, because only the start and the end of the three-point
        // line are marked.
        assertEquals(2, map.markers.size)
    }
}
