/*
 * Sends user feedback: the title, body and contact fields are packed into one content string and
 * posted, with version and channel, to /feedback/add, while a loading dialog covers the request.
 */
package com.dalvevel.location.ui.mine

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.wandersnail.http.s.c_2
import com.github.commons.util.ToastUtils
import com.liannai.zhaoren.R
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseActivity
import com.dalvevel.location.ui.dialog.LoadingDialog

class FeedbackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { finish() }
        val loadingDialog = LoadingDialog(this)
        findViewById<AppCompatTextView>(R.id.tvSubmit).setOnClickListener {
            val text = findViewById<AppCompatEditText>(R.id.tvFeedbackContent).text?.toString()
            // Only the body is required; title and contact may be empty, and a body made only of
            // spaces still passes isNotEmpty.
            if (text != null && text.isNotEmpty()) {
                //提交
                loadingDialog.show()
                val map = HashMap<String, String>()
                map["version"] = AppConfig.getVersionName()
                map["channel"] = AppConfig.getChannel()
                // Each field is wrapped in its own pair of bracketed markers; with title "A", body
                // "B" and an empty contact the value is [标题]A[标题]，[内容]B[内容]，[联系方式][联系方式].
                map["content"] = "[标题]${findViewById<AppCompatEditText>(R.id.tvFeedbackTitle).text}[标题]，[内容]${text}[内容]，[联系方式]${findViewById<AppCompatEditText>(R.id.tvFeedbackContact).text}[联系方式]"
                HttpUtil.postWithParams("/feedback/add", map, c_2(Resp::class.java), object : NetCallback<Resp>() {
                    // The dialog is dismissed on every outcome, but the screen closes only when
                    // the response reports success, so the user can resubmit after a failure.
                    override fun onSuccess(resp: Resp) {
                        loadingDialog.dismiss()
                        if (resp.isSuccessful()) {
                            ToastUtils.showShort("您的意见已提交")
                            finish()
                        } else {
                            ToastUtils.showShort("提交失败")
                        }
                    }

                    override fun onError(t: Throwable) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort("提交失败")
                    }
                })
            } else {
                ToastUtils.showShort("反馈正文不能为空")
            }
        }
    }
}
