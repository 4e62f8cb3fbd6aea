/*
 * Follows a device location through the bound location service to the map marker, the upload to
 * /location/upload and the address the app keeps. The main screen first asks for both location
 * permissions, and granting them makes it read the last known fix. A later simulated fix moves the
 * marker, the upload and the camera. A second test covers the IP-based address fallback, both when
 * the backend has no entry and when it has one.
 */
package com.dalvevel.location.service

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.amap.api.location.AMapLocation
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.dalvevel.location.AppTest
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.ui.main.MainActivity
import com.liannai.zhaoren.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class LocationServiceTest : AppTest() {
    /**
     * The time of each fix is sent on upload, so the tests can tell successive fixes apart by it.
     */
    private fun fix(lat: Double, lng: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).also {
        it.latitude = lat; it.longitude = lng; it.time = time; it.accuracy = 5f
    }

    @Test
    fun deviceLocationReachesMarkerUploadAndAddress() {
        login()
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        // The service is created by hand and bound below, so the main screen uses this instance;
        // it is destroyed in finally even if an assertion fails.
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        try {
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, LocationService::class.java), service.onBind(null))
            val activity = launch(MainActivity::class.java)
            // without the location permission the main screen asks for it
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
            // the host does not enforce the permission, so the fix is set only now: granting reads it
            lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5, 114.0, 1000))
            shadowOf(app).grantPermissions(*permissions)
            activity.onRequestPermissionsResult(1, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
            val map = activity.supportFragmentManager.findFragmentByTag("MAIN_LOCATION")!!
                .requireView().findViewById<TextureMapView>(R.id.mapView).map
            // A fix counts as seen only when every marker is at it and the last upload carries the
            // same lat, lng and time as strings.
            fun seen(lat: Double, lng: Double, time: Long) = map.markers.isNotEmpty() &&
                map.markers.all { it.position == LatLng(lat, lng) } &&
                backend.lastParams("/location/upload")?.let { it["lat"] == "$lat" && it["lng"] == "$lng" && it["time"] == "$time" } == true
            waitUntil("last known fix on map and uploaded") { seen(22.5, 114.0, 1000) }
            // a live fix from the location manager
            lm.simulateLocation(fix(30.25, 120.17, 2000))
            waitUntil("new fix on map and uploaded") { seen(30.25, 120.17, 2000) }
            // A live fix moves the camera to the fix at zoom 16.
            assertEquals(LatLng(30.25, 120.17), map.cameraUpdate.target)
            assertEquals(16f, map.cameraUpdate.zoom)

            // the geocoder can't be fed here: a fix with its address is handed in as the service would
            service.updateLocation(AMapLocation(fix(30.25, 120.17, 3000)).apply {
                province = "浙江省"; city = "杭州市"; address = "浙江省杭州市西湖区"
            }, false)
            // The short address joins province and city, and the full address is the fix's address
            // field.
            assertEquals("浙江省杭州市", app.getAddress())
            assertEquals("浙江省杭州市西湖区", app.getFullAddress())
            waitUntil("address uploaded") { backend.lastParams("/location/upload")!!["address"] == "浙江省杭州市西湖区" }
        } finally {
            service.onDestroy()
        }
    }

    @Test
    fun ipLocationFallbackAndRejectedAnswer() {
        backend.removeIpLocation("127.0.0.1")
        assertNull(app.getAddress())
        waitUntil("rejected answer") { ShadowLog.getLogsForTag("HttpUtil").any { it.msg.endsWith("[][]") } }
        assertNull(HttpUtil.ipLocation)

        backend.setIpLocation("127.0.0.1", "广东省", "深圳市")
        // The call only starts a new lookup; its result is read after ipLocation is set.
        app.getAddress()
        waitUntil("ip location") { HttpUtil.ipLocation != null }
        assertEquals("广东省深圳市", app.getAddress())
    }
}
