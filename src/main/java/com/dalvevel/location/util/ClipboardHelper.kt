/*
 * Checks mainland mobile numbers with one precompiled pattern and puts plain text on the system
 * clipboard. Both copy methods go through the same private helper, and only copy also shows a
 * short toast.
 */
package com.dalvevel.location.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.github.commons.util.ToastUtils

/**
 * Clipboard copies and the phone-number check.
 */
object ClipboardHelper {
    /**
     * Anchored at both ends, so the whole string must be 11 digits. For example, "13800138000"
     * matches, while "12345678901" fails because its second digit is 2.
     */
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** Mainland mobile number: 11 digits starting with 13-19. */
    fun isPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone)

    fun copyUserId(context: Context, userId: String) {
        setClip(context, "userId", userId)
    }

    /**
     * The clip is set before the toast is shown, so the toast only appears once the text is
     * already on the clipboard.
     */
    fun copy(context: Context, label: String, text: String, toast: String) {
        setClip(context, label, text)
        ToastUtils.showShort(toast)
    }

    private fun setClip(context: Context, label: String, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
