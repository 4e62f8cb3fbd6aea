/*
 * Tests the feedback form; submit() fills title, body and contact on a new FeedbackActivity and
 * taps submit. An empty body is refused with a toast. A full form reaches BackendStandIn's
 * /feedback/add route, which stores the content parameter as sent, and the screen finishes. An
 * unreachable server leaves the input and the screen in place.
 */
package com.dalvevel.location.ui.mine

import android.view.View
import android.widget.EditText
import com.dalvevel.location.AppTest
import com.dalvevel.location.net.HttpUtil
import com.liannai.zhaoren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers

class FeedbackActivityTest : AppTest() {
    private fun submit(title: String, body: String, contact: String): FeedbackActivity {
        val a = launch(FeedbackActivity::class.java)
        a.findViewById<EditText>(R.id.tvFeedbackTitle).setText(title)
        a.findViewById<EditText>(R.id.tvFeedbackContent).setText(body)
        a.findViewById<EditText>(R.id.tvFeedbackContact).setText(contact)
        a.findViewById<View>(R.id.tvSubmit).performClick()
        return a
    }

    @Test
    fun emptyBodyRefusedAndFeedbackSent() {
        login()
        submit("标题A", "", "qq123")
        assertEquals("反馈正文不能为空", toast())
        val a = submit("标题A", "内容B", "qq123")
        waitUntil("thanks") { toast() == "您的意见已提交" }
        // The app joins the three fields into one tagged string, and the backend keeps each
        // content verbatim, oldest first.
        assertEquals(listOf("[标题]标题A[标题]，[内容]内容B[内容]，[联系方式]qq123[联系方式]"), backend.feedback())
        val params = backend.lastParams("/feedback/add")!!
        assertEquals("1.0", params["version"])
        assertEquals("official", params["channel"])
        assertTrue(a.isFinishing)
    }

    @Test
    fun failureKeepsInput() {
        login()
        // the backend out of reach
        ReflectionHelpers.setStaticField(HttpUtil::class.java, "baseUrl", "http://127.0.0.1:1/lpcp")
        try {
            // Empty title and contact are not refused: the failure toast shows that the request
            // was attempted.
            val a = submit("", "内容B", "")
            waitUntil("failure") { toast() == "提交失败" }
            assertEquals("内容B", a.findViewById<EditText>(R.id.tvFeedbackContent).text.toString())
            assertFalse(a.isFinishing)
        } finally {
            ReflectionHelpers.setStaticField(HttpUtil::class.java, "baseUrl", null)
        }
    }
}
