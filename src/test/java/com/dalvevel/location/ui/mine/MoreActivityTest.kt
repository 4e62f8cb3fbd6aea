/*
 * Covers the More screen. Agreement and policy start WebViewActivity with a title and url, and the
 * web screen steps back through its history before finishing. The service email comes from the
 * backend's contact list and is copied to the clipboard. Logout and account deletion each pass a
 * confirm dialog that clickConfirmed accepts. Logout clears the stored login and expires the
 * backend token. A failed deletion changes nothing, and a second try removes the user.
 */
package com.dalvevel.location.ui.mine

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.dalvevel.location.AppTest
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.ui.WebViewActivity
import com.dalvevel.location.ui.login.LoginActivity
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

class MoreActivityTest : AppTest() {
    private fun clickConfirmed(more: MoreActivity, id: Int) {
        more.findViewById<View>(id).performClick()
        // The latest showing dialog is used, since closed dialogs stay in ShadowDialog's list.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.tvPositive).performClick()
    }

    @Test
    fun policyAndAgreementInWebScreen() {
        val more = launch(MoreActivity::class.java)
        more.findViewById<View>(R.id.tvAgreement).performClick()
        val agreement = started()!!
        assertEquals("用户协议", agreement.getStringExtra("title"))
        assertEquals("https://docs.example/agreement.html", agreement.getStringExtra("url"))
        more.findViewById<View>(R.id.tvPolicy).performClick()
        val policy = started()!!
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        val url = policy.getStringExtra("url")!!

        val web = launch(WebViewActivity::class.java, policy)
        assertEquals("隐私政策", web.findViewById<TextView>(R.id.tvTitle).text.toString())
        val view = web.findViewById<WebView>(R.id.webView)
        assertEquals(url, view.url)
        // MIXED_CONTENT_NEVER_ALLOW keeps an https page from loading http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.settings.mixedContentMode)
        // a link in the page; the shadow keeps no history by itself
        shadowOf(view).pushEntryToHistory(url)
        // Calls the page's WebViewClient as a tapped link would; the next assert shows the link
        // loads in the same WebView.
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://docs.example/more.html")
        assertEquals("https://docs.example/more.html", shadowOf(view).lastLoadedUrl)
        shadowOf(view).pushEntryToHistory("https://docs.example/more.html")
        // With two history entries, the first back returns to the policy page and leaves the
        // screen open.
        web.onBackPressed()
        assertEquals(url, view.url)
        assertFalse(web.isFinishing)
        // The second back still does not finish and loads the policy url again; only the third
        // back finishes the activity.
        web.onBackPressed()
        assertEquals(url, shadowOf(view).lastLoadedUrl)
        assertFalse(web.isFinishing)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun serviceEmailShownAndCopied() {
        login()
        val more = launch(MoreActivity::class.java)
        waitUntil("email") { more.findViewById<TextView>(R.id.tvEmail).text.toString() == "service@app.example" }
        more.findViewById<View>(R.id.tvContact).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("service@app.example", clip.getItemAt(0).text.toString())
    }

    @Test
    fun logoutAfterConfirm() {
        login()
        val more = launch(MoreActivity::class.java)
        clickConfirmed(more, R.id.tvLogout)
        assertNull(AppConfig.getLoginData())
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // BackendStandIn marks the token expired on /logout, so tokenOf turns null; polling allows
        // the request to complete after LoginActivity has started.
        waitUntil("token logged out") { backend.tokenOf("10000000001") == null }
    }

    @Test
    fun deleteAccountAfterConfirmAndFailure() {
        login()
        val token = AppConfig.getToken()
        val more = launch(MoreActivity::class.java)
        // the backend out of reach
        ReflectionHelpers.setStaticField(HttpUtil::class.java, "baseUrl", "http://127.0.0.1:1/lpcp")
        try {
            clickConfirmed(more, R.id.tvDelAccount)
            waitUntil("failure") { toast() == "注销失败" }
        } finally {
            ReflectionHelpers.setStaticField(HttpUtil::class.java, "baseUrl", null)
        }
        // On failure nothing may change: the backend never saw the delete, the app keeps its
        // token, and no screen is started.
        assertTrue(backend.userExists("10000000001"))
        assertEquals(token, AppConfig.getToken())
        assertNull(started())

        // The second attempt reaches /user/delete, which removes the user together with its tokens
        // and shares.
        clickConfirmed(more, R.id.tvDelAccount)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(backend.userExists("10000000001"))
        assertNull(AppConfig.getLoginData())
    }
}
