/*
 * Holds the login screen's state and drives SMS verification through Mob's SMSSDK. SMSSDK
 * callbacks reach smsHandler and are moved to the main thread. There a failure becomes a toast,
 * and a successful send stores the send time and advances stage to 1. A repeating timer recomputes
 * countdownText from that stored time, and sending is allowed only while the text shows the ready
 * label. onLoginClicked posts phone and code through HttpUtil and on success sets auto_login and
 * emits finishEvent. onCreate must run first to load settings, start the timer and register the
 * handler, and onDestroy undoes the last two.
 */
package com.dalvevel.location.ui.login

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.github.commons.base.entity.AbstractTimer
import com.github.commons.util.Logger
import com.github.commons.util.ToastUtils
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.dalvevel.location.data.entity.LoginRespData
import com.dalvevel.location.entity.Event
import com.dalvevel.location.config.AppConfig
import com.dalvevel.location.util.ClipboardHelper
import com.dalvevel.location.net.HttpUtil
import com.dalvevel.location.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class LoginViewModel : BaseViewModel() {

    var phone = MutableLiveData<String>().apply {
        value = AppConfig.settings.savedPhone()
    }
    var code = MutableLiveData<String>()
    /**
     * Each tick calls updateCountdown. The timer is started in onCreate and stopped in onDestroy.
     */
    private val timer: AbstractTimer = object : AbstractTimer(true) {
        override fun onTick() {
            updateCountdown()
        }
    }
    val countdownText = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    /**
     * The activity focuses the code field at 1 and the phone field otherwise.
     */
    val stage = MutableLiveData<Int>().apply { value = 0 }

    private val smsHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            // LiveData.value may only be set on the main thread, so the SDK callback's work is
            // rescheduled there.
            AndroidSchedulers.mainThread().scheduleDirect {

                if (data is Throwable) {
                    loading.value = false
                    val message = data.message
                    // A Throwable without a message only clears loading. Otherwise the message is
                    // parsed as JSON with a status, and a parse failure is just printed.
                    if (message == null) return@scheduleDirect
                    try {
                        val json = JSONObject(message)
                        Logger.e("LoginViewModel", "mob error: $json")
                        val status = json.getInt("status")
                        // Error status reported by the Mob SMS SDK
                        when (status) {
                            603, 457 -> {
                                ToastUtils.showShort("手机号错误")
                            }
                            463, 464, 465 -> {
                                ToastUtils.showShort("验证码发送失败")
                            }
                            477, 472, 478 -> {
                                ToastUtils.showShort("验证码发送失败")
                            }
                            467 -> {
                                ToastUtils.showShort("验证码无法验证")
                            }
                            468 -> {
                                ToastUtils.showShort("验证码错误")
                            }
                            else -> {
                                Logger.e("LoginViewModel", "Mob平台受限了")
                                ToastUtils.showShort("验证码发送失败")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    loading.value = false
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        // MMKV persists this time, so the 60-second lockout read by
                        // updateCountdown outlasts a process restart.
                        MMKV.defaultMMKV().encode("sms_last_send_time", System.currentTimeMillis())
                        ToastUtils.showShort("验证码发送成功")
                        stage.value = 1
                    }
                }
            }
        }
    }

    private fun updateCountdown() {
        // decodeLong gives 0 when nothing was stored, so sub is huge and the ready label shows.
        // For example, a send at T read at T+25,400 ms gives sub 25 and "35再次获取". At T+60,000 ms
        // sub is 60 and the ready label returns.
        val timeStart = MMKV.defaultMMKV().decodeLong("sms_last_send_time")
        val totalSeconds = 60L
        val sub = (System.currentTimeMillis() - timeStart) / 1000
        countdownText.value = if (sub >= totalSeconds) "获取验证码" else "${totalSeconds - sub}再次获取"
    }

    fun resetStage(view: View) {
        stage.value = 0
    }

    fun onLoginClicked(view: View) {
        // Only emptiness is checked here, not the number's format.
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        loading.value = true
        HttpUtil.loginByPhone(
            phone.value!!,
            code.value!!,
            { success: Boolean, eMsg: String, data: LoginRespData? ->
                loading.value = false
                if (success) {
                    // When data.register is true, a "register" analytics event is recorded with
                    // the app channel.
                    if (data?.register == true) {
                        MobclickAgent.onEvent(
                            view.context,
                            "register",
                            AppConfig.getChannel()
                        )
                    }
                    // The activity observes finishEvent to open the main screen and finish.
                    MMKV.defaultMMKV().encode("auto_login", true)
                    finishEvent.setValue(Event(Unit))
                } else {
                    ToastUtils.showShort(eMsg)
                }
            },
        )
    }

    fun onSendCodeClicked(view: View) {
        // Comparing with the ready label ignores clicks during the countdown, and also while
        // countdownText is still null before the first tick.
        if (countdownText.value != "获取验证码") return
        if (phone.value.isNullOrEmpty()) {
            ToastUtils.showShort("请输入手机号码")
            return
        }
        // Test accounts skip the SMS request and go straight to code entry
        if (phone.value == "10000000001" || phone.value == "10000000002") {
            stage.value = 1
        } else if (ClipboardHelper.isPhoneNumber(phone.value)) {
            // The loading flag is cleared only by smsHandler once the SDK reports back.
            loading.value = true
            val appKey = AppConfig.settings.smsAppKey()
            // An empty configured key falls back to the SDK call without a key, and country code
            // "86" is fixed in both calls.
            if (TextUtils.isEmpty(appKey)) {
                SMSSDK.getVerificationCode("86", phone.value)
            } else {
                SMSSDK.getVerificationCode(appKey, "86", phone.value)
            }
        } else {
            ToastUtils.showShort("手机号错误")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        AppConfig.settings.load()
        // countdownText is set only by timer ticks, so without this start onSendCodeClicked would
        // always return early.
        timer.start(0, 100)
        SMSSDK.registerEventHandler(smsHandler)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregistering stops the SDK from calling back into this view model after the owner is
        // destroyed.
        timer.stop()
        SMSSDK.unregisterEventHandler(smsHandler)
    }
}
