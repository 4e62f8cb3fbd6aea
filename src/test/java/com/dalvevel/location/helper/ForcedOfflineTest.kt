/*
 * Checks that a refused token sends a signed-in user back to the login screen. The token is
 * refused either because a newer login replaced it or because the user was deleted; a
 * forced-offline event on the main screen does the same. Each case signs in with auto-login
 * switched on. It then checks that the login data was cleared and that auto-login was switched
 * off.
 */
package com.dalvevel.location.helper

import cn.wandersnail.http.r.d_2
import cn.wandersnail.http.s.c_2
import com.dalvevel.location.AppTest
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.ui.login.LoginActivity
import com.dalvevel.location.ui.main.MainActivity
import com.dalvevel.location.ui.mine.FriendMgrActivity
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class ForcedOfflineTest : AppTest() {
    private fun signIn() {
        login()
        // Auto-login is switched on here so that assertBackAtLogin can show the app switched it
        // off again.
        MMKV.defaultMMKV().encode("auto_login", true)
    }

    private fun assertBackAtLogin() {
        waitUntil("login screen") { started()?.component?.className == LoginActivity::class.java.name }
        assertNull(AppConfig.getLoginData())
        assertFalse(MMKV.defaultMMKV().decodeBool("auto_login"))
    }

    @Test
    fun refusedTokenLeadsBackToLogin() {
        // Expired: the same user signs in again elsewhere.
        signIn()
        val old = AppConfig.getLoginData()!!
        // The second login gives the same user a new token. Writing the first login data back
        // leaves the app holding the older, replaced token.
        login()
        AppConfig.saveLoginData(old)
        launch(FriendMgrActivity::class.java)
        assertBackAtLogin()

        // Invalid: the user is deleted; /check/token/valid confirms.
        signIn()
        // The callbacks are left empty; the test waits on the backend's own record of the user
        // instead.
        HttpUtil.getRequest("/user/delete", c_2(Resp::class.java), object : d_2<Resp> {
            override fun onError(t: Throwable) {}
            override fun c(response: retrofit2.Response<Resp>, t: Resp?) {}
        })
        waitUntil("user deleted") { !backend.userExists("10000000001") }
        launch(FriendMgrActivity::class.java)
        assertBackAtLogin()
        // This only shows that the app asked /check/token/valid before going back to login.
        assertNotNull(backend.lastParams("/check/token/valid"))
    }

    @Test
    fun offlineActionOnMainScreenLeadsBackToLogin() {
        signIn()
        launch(MainActivity::class.java)
        EventBus.getDefault().post("cn.mkcx.loc.ACTION_ON_FORCED_TO_GO_OFFLINE")
        assertBackAtLogin()
    }
}
