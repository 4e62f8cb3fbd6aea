/*
 * Runs as a sticky service that subscribes to GPS and network updates and wraps each device fix in
 * an AMapLocation. When a Geocoder exists, it fills in the address on a single background thread.
 * The fix then returns to the main thread, where updateLocation stores, posts and uploads it.
 * startLocating first reports the newest last-known fix, so subscribers get a location without
 * waiting for a live update. onDestroy removes the updates, stops the geocoding thread and drops
 * queued main-thread posts, so no work reaches a destroyed service.
 */
package com.dalvevel.location.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import cn.wandersnail.http.s.c_2
import com.amap.api.location.AMapLocation
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.github.commons.util.Logger

import org.greenrobot.eventbus.EventBus

import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Started (by MyApplication.startup) and bound (by MainActivity). Takes the device's locations
 * from LocationManager, keeps the last one, posts it on EventBus and uploads it.
 */
class LocationService : Service(), LocationListener {

    /**
     * onBind returns this binder, so a bound client can call getService and reach this instance
     * directly.
     */
    inner class LocationBinder : Binder() {
        fun getService(): LocationService = this@LocationService
    }

    private val binder = LocationBinder()
    private val mainHandler = Handler(Looper.getMainLooper())
    /** Geocoder blocks, so it runs here. */
    private val geocodeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Null until startLocating obtains the system service. It is kept so onDestroy can remove this
     * listener.
     */
    private var locationManager: LocationManager? = null
    private var lastLocation: AMapLocation? = null
    /** Fix uploaded last, so the same fix is not uploaded twice unless forced. */
    private var lastUploaded: Location? = null

    override fun onCreate() {
        super.onCreate()
        current = this
        startLocating()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * starts locating again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        try {
            locationManager?.removeUpdates(this)
        } catch (e: Exception) {
            Logger.e(TAG, "removeUpdates: ${e.message}")
        }
        // shutdownNow interrupts a pending geocode. A later execute call is then rejected, and
        // onDeviceLocation ignores that.
        geocodeExecutor.shutdownNow()
        // Removes any posted updateLocation calls so none runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        // Cleared only if it still points here, so an instance that already replaced it is kept.
        if (current === this) current = null
        super.onDestroy()
    }

    fun getLastLocation(): AMapLocation? = lastLocation

    /**
     * Keeps [location] as the last one, posts it on EventBus (LocationFragment draws it) and, when
     * a token is held, uploads it. Without [force], a fix already uploaded is not sent again.
     */
    fun updateLocation(location: AMapLocation, force: Boolean) {
        lastLocation = location
        EventBus.getDefault().post(location)
        // Without a token the fix is still kept and posted, just not uploaded.
        if (TextUtils.isEmpty(AppConfig.getToken())) return
        val uploaded = lastUploaded
        // A fix with the same time, latitude and longitude as the last upload returns here unless
        // force is true. A difference in any one of the three uploads again.
        if (!force && uploaded != null && uploaded.time == location.time &&
            uploaded.latitude == location.latitude && uploaded.longitude == location.longitude
        ) return
        // Stores a plain Location copy so the comparison does not depend on the AMapLocation
        // object afterwards.
        lastUploaded = Location(location)
        val params = HashMap<String, Any>()
        params["lat"] = location.latitude
        params["lng"] = location.longitude
        params["accuracy"] = location.accuracy
        params["speed"] = location.speed
        params["time"] = location.time
        // A missing address is sent as an empty string rather than null.
        params["address"] = location.address ?: ""
        // Success is ignored and failure only logged. lastUploaded is already set, so a failed fix
        // is not retried unless forced.
        HttpUtil.postWithParams("/location/upload", params, c_2(Resp::class.java), object : NetCallback<Resp>() {
            override fun onSuccess(data: Resp) {}

            override fun onError(t: Throwable) {
                Logger.e(TAG, "location upload failed: ${t.message}")
            }
        })
    }

    override fun onLocationChanged(location: Location) {
        onDeviceLocation(location)
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /** Also called by MainActivity once the location permission is granted. */
    fun startLocating() {
        // Without a LocationManager the method returns early and locationManager keeps its
        // previous value.
        val lm = getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        locationManager = lm
        // Only the GPS and network providers are used; every other provider is filtered out.
        val providers = lm.allProviders.filter {
            it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER
        }
        var newest: Location? = null
        for (provider in providers) {
            try {
                val known = lm.getLastKnownLocation(provider)
                // Keeps the most recent last-known fix by time, so at most one cached fix is
                // reported before live updates begin.
                if (known != null && (newest == null || known.time > newest.time)) newest = known
            } catch (e: SecurityException) {
                Logger.e(TAG, "no permission for $provider")
            } catch (e: IllegalArgumentException) {
                Logger.e(TAG, "provider $provider: ${e.message}")
            }
        }
        newest?.let { onDeviceLocation(it) }
        for (provider in providers) {
            try {
                // Requests updates at least 10 s and 10 m apart, delivered on the main looper, so
                // onLocationChanged runs on the main thread.
                lm.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper())
            } catch (e: SecurityException) {
                Logger.e(TAG, "no permission for $provider")
            } catch (e: IllegalArgumentException) {
                Logger.e(TAG, "provider $provider: ${e.message}")
            }
        }
    }

    /** Wraps a device fix, fills its address (off the main thread) and hands it on, on main. */
    private fun onDeviceLocation(location: Location) {
        val aMapLocation = AMapLocation(location)
        // With no Geocoder the fix is handed on right away, on the calling thread, without an
        // address.
        if (!Geocoder.isPresent()) {
            updateLocation(aMapLocation, false)
            return
        }
        try {
            // Geocoding and the hand-off run in sequence on one thread, so fixes reach
            // updateLocation in the order they arrived.
            geocodeExecutor.execute {
                fillAddress(aMapLocation)
                mainHandler.post { updateLocation(aMapLocation, false) }
            }
        } catch (e: Exception) {
            // Executor already shut down: the service is going away.
        }
    }

    private fun fillAddress(location: AMapLocation) {
        try {
            @Suppress("DEPRECATION")
            val address = Geocoder(this, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull() ?: return
            location.province = address.adminArea
            // Falls back to subAdminArea when locality is missing.
            location.city = address.locality ?: address.subAdminArea
            location.address = address.getAddressLine(0)
        } catch (e: Exception) {
            Logger.e(TAG, "geocoder: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "LocationService"
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f

        /** The running service, set in onCreate and cleared in onDestroy (MyApplication reads it). */
        @JvmStatic
        var current: LocationService? = null
            private set
    }
}
