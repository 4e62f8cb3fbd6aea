/*
 * Builds the settings screen: back, privacy policy and user agreement links, logout, account
 * deletion and a customer-service email. Logout and deletion both copy the user's id to the
 * clipboard if login data holds one. They then remove the auto_login key from MMKV, clear the
 * login and restart through ForcedOffline. Logout does this at once, while deletion waits for a
 * successful server answer. On creation the screen also asks for this app's contact list and puts
 * the first entry's email into tvEmail, which the contact row copies.
 */
package com.dalvevel.location.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cn.wandersnail.http.s.c_2
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.liannai.zhaoren.R
import com.tencent.mmkv.MMKV
import com.dalvevel.location.data.entity.CustomerServiceContactResp
import com.dalvevel.location.data.entity.Resp
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.util.ClipboardHelper
import com.dalvevel.location.helper.ForcedOffline
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.net.NetCallback
import com.dalvevel.location.ui.BaseActivity
import com.dalvevel.location.ui.dialog.ConfirmDialog
import com.dalvevel.location.ui.dialog.LoadingDialog

class MoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.more_activity)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<AppCompatTextView>(R.id.tvPolicy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ForcedOffline.openWeb(this@MoreActivity, "https://docs.example/policy.html", "隐私政策")
            }
        })
        findViewById<AppCompatTextView>(R.id.tvAgreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ForcedOffline.openWeb(this@MoreActivity, "https://docs.example/agreement.html", "用户协议")
            }
        })

        // This single loading dialog is shared by the deletion flow, which both shows and
        // dismisses it.
        val loadingDialog = LoadingDialog(this@MoreActivity)
        findViewById<AppCompatTextView>(R.id.tvLogout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ConfirmDialog(this@MoreActivity)
                    .setContent("确定退出账号吗？")
                    .setNegativeButton(this@MoreActivity.getString(R.string.cancel), null)
                    .setPositiveButton(this@MoreActivity.getString(R.string.ok), object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The id is read before clearLogin below runs. The null-safe chain
                            // skips the copy when any link in it is missing.
                            if (AppConfig.getLoginData()?.userInfo?.id != null) {
                                ClipboardHelper.copyUserId(
                                    this@MoreActivity,
                                    AppConfig.getLoginData()!!.userInfo!!.id!!,
                                )
                            }
                            // Sent while the token is still held. LogoutCallback ignores the
                            // outcome. A failed request does not undo the logout.
                            HttpUtil.getRequest("/logout", c_2(Resp::class.java), LogoutCallback())
                            // These steps run before restart, so the restarted app sees the
                            // auto_login key removed and the login cleared.
                            MMKV.defaultMMKV().remove("auto_login")
                            AppConfig.clearLogin()
                            ForcedOffline.restart(this@MoreActivity)
                        }
                    }).show()
            }
        })
        findViewById<AppCompatTextView>(R.id.tvDelAccount).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // VIP users are warned that their paid privileges are deleted too; all other users
                // get the plain data-loss warning.
                val content = if (AppConfig.isVip()) "您当前是付费服务，消除账户将删除所有数据，包括您已付费服务特权，确定要消除账户吗？" else "您的所有数据将在账号注销时被清除，确定注销账号吗？"
                ConfirmDialog(this@MoreActivity)
                    .setContent(content)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The dialog stays up for the whole request. Every branch dismisses
                            // it, and on success only after the delay.
                            loadingDialog.show()
                            HttpUtil.getRequest("/user/delete", c_2(Resp::class.java), object : NetCallback<Resp>() {
                                override fun onSuccess(resp: Resp) {
                                    if (resp.isSuccessful) {
                                        // reset runs before the id check below, so the id is
                                        // copied only if login data still holds one afterwards.
                                        AppConfig.reset()
                                        if (AppConfig.getLoginData()?.userInfo?.id != null) {
                                            ClipboardHelper.copyUserId(
                                                this@MoreActivity,
                                                AppConfig.getLoginData()!!.userInfo!!.id!!,
                                            )
                                        }
                                        MMKV.defaultMMKV().remove("auto_login")
                                        AppConfig.clearLogin()
                                        // Waits 1000 ms on the view's handler, then dismisses the
                                        // dialog, shows the deleted toast and restarts.
                                        findViewById<AppCompatTextView>(R.id.tvDelAccount).postDelayed(object : Runnable {
                                            override fun run() {
                                                loadingDialog.dismiss()
                                                ToastUtils.showShort("账号已注销")
                                                ForcedOffline.restart(this@MoreActivity)
                                            }
                                        }, 1000)
                                    } else {
                                        // A refused deletion leaves the login as it was and only
                                        // reports the failure.
                                        loadingDialog.dismiss()
                                        ToastUtils.showShort("注销失败")
                                    }
                                }

                                override fun onError(t: Throwable) {
                                    loadingDialog.dismiss()
                                    ToastUtils.showShort("注销失败")
                                }
                            })
                        }
                    }).show()
            }
        })

        val map: MutableMap<String, Any> = HashMap<String, Any>()
        // The app id is sent so the server returns the contacts for this app.
        map.put("appId", AppConfig.getAppId())
        HttpUtil.getWithParams("/app/service/contact/list", map, c_2(CustomerServiceContactResp::class.java), object : NetCallback<CustomerServiceContactResp>() {
            override fun onSuccess(resp: CustomerServiceContactResp) {
                if (resp.isSuccessful) {
                    // Only the first contact is used. Null or empty data leaves tvEmail with its
                    // current text.
                    if (!resp.data.isNullOrEmpty()) {
                        val contact = resp.data!!.get(0)
                        val textView = findViewById<AppCompatTextView>(R.id.tvEmail)
                        textView.text = contact.email
                    }
                } else {
                    // A failed request is only logged, and tvEmail keeps whatever text it already
                    // had.
                    Logger.e("MoreActivity", "客服联系方式获取失败：" + resp.msg)
                }
            }

            override fun onError(t: Throwable) {
                Logger.e("MoreActivity", "客服联系方式获取失败：" + t.message)
            }
        })
        findViewById<AppCompatTextView>(R.id.tvContact).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val text = findViewById<AppCompatTextView>(R.id.tvEmail).text
                val email = text?.toString()
                // Only non-empty text is copied, so a row whose email never loaded copies nothing
                // if tvEmail is empty.
                if (email != null && email.length > 0) {
                    ClipboardHelper.copy(this@MoreActivity, "客服邮箱", email, "已复制到剪贴板")
                }
            }
        })

    }
}
