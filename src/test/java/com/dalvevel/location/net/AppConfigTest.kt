/*
 * Checks when the app fetches its config from /app/config and what it sends. After login, the
 * IP-based address is known, and the main screen fetches the config on resume. A fetch without
 * force is skipped within 30 minutes of the last saved one.
 */
package com.dalvevel.location.net

import com.dalvevel.location.AppTest
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigTest : AppTest() {
    @Test
    fun fetchedOnResumeWithAddressAndSaved() {
        login()
        // The config request carries the address, so the test waits for the IP lookup before the
        // main screen opens.
        waitUntil("IP address") { app.getAddress() != null }
        assertNull(AppConfig.appConfig())
        launch(MainActivity::class.java)
        waitUntil("config saved") { AppConfig.appConfig() != null }
        val sent = backend.lastParams("/app/config")!!
        // The address comes from the IP lookup, so it is sent as not exact.
        assertEquals("广东省深圳市", sent["address"])
        assertEquals("false", sent["isExactAddress"])
        assertEquals("1", sent["version"])
        assertTrue(AppConfig.isCharge())
        assertFalse(app.shouldRefreshConfig())
    }

    @Test
    fun notFetchedAgainWithin30MinutesUnlessForced() {
        HttpUtil.fetchAppConfig()
        waitUntil("config saved") { !app.shouldRefreshConfig() }
        // Resetting the backend clears its request log, so a null lastParams below means no
        // request was sent.
        backend.reset()
        HttpUtil.fetchAppConfig()
        // The sleep gives a request that should not happen enough time to show up before the
        // check.
        Thread.sleep(500)
        idle(10)
        assertNull(backend.lastParams("/app/config"))
        HttpUtil.fetchAppConfig(true)
        waitUntil("forced fetch") { backend.lastParams("/app/config") != null }
        // Past 30 minutes it is fetched again without force.
        backend.reset()
        // This sets the last fetch time to 1,800,000 ms ago, which is exactly 30 minutes.
        MMKV.defaultMMKV().encode("last_get_config_time", System.currentTimeMillis() - 1_800_000)
        HttpUtil.fetchAppConfig()
        waitUntil("fetch after 30 minutes") { backend.lastParams("/app/config") != null }
    }
}
