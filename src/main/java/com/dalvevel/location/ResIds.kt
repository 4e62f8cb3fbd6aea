package com.dalvevel.location

import com.liannai.zhaoren.R

/** View ids that MoreActivity, FeedbackActivity and WebViewActivity look up. */
object ResIds {
    object ViewIds {
        val ivBack = R.id.ivBack
        val tvTitle = R.id.tvTitle
        val webView = R.id.webView
        val tvSubmit = R.id.tvSubmit
        val tvFeedbackTitle = R.id.tvFeedbackTitle
        val tvFeedbackContent = R.id.tvFeedbackContent
        val tvFeedbackContact = R.id.tvFeedbackContact
        val tvPolicy = R.id.tvPolicy
        val tvAgreement = R.id.tvAgreement
        val tvLogout = R.id.tvLogout
        val tvDelAccount = R.id.tvDelAccount
        val tvContact = R.id.tvContact
        val tvEmail = R.id.tvEmail
    }
}
