/*
 * Shows the page named by the "url" extra in a WebView, titled by the "title" extra, and closes at
 * once if no URL is given. The activity tracks the start URL and the latest intercepted URL. When
 * they differ, Back steps through history or reloads the start page before it leaves the screen.
 * The public companion method initWebView applies the shared settings and attaches the given
 * clients.
 */
package com.dalvevel.location.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.liannai.zhaoren.R

class WebViewActivity : BaseActivity() {

    companion object {

        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(
            webView: WebView,
            webViewClient: WebViewClient,
            webChromeClient: WebChromeClient
        ) {
            val settings = webView.settings
            settings.javaScriptEnabled = true
            // Local file access stays on, but pages loaded from file URLs may not read other files
            // or other origins.
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            // Every load skips the cache and goes to the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setSupportZoom(true)
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = true // support zoom.
            settings.displayZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = true
            // http resources never load inside https pages.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.setSupportMultipleWindows(true)

            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }

    private var originalUrl = ""
    private var currentUrl = ""

    private val webViewClient = object : WebViewClient() {

        // Loads each link in this same WebView and records it as currentUrl; returning true tells
        // WebView the app has handled the link.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            currentUrl = url ?: ""
            view?.loadUrl(currentUrl)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
            }
            // super calls WebViewClient's own string overload, not the one above, so the WebView
            // handles the link itself and it is not reloaded here.
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }
    }

    private val webChromeClient = object : WebChromeClient() {}

    override fun onBackPressed() {
        // Away from the start page: go back in history, or return to the start page
        if (currentUrl != originalUrl) {
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<WebView>(R.id.webView).goBack()
            } else {
                // Resetting currentUrl first makes the next Back press reach super and close the
                // screen.
                currentUrl = originalUrl
                findViewById<WebView>(R.id.webView).loadUrl(originalUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        originalUrl = intent.getStringExtra("url") ?: ""
        // A missing or empty url extra closes the screen before the WebView is set up.
        if (TextUtils.isEmpty(originalUrl)) {
            finish()
            return
        }
        // Because currentUrl starts equal to originalUrl, Back on the untouched start page exits
        // at once.
        currentUrl = originalUrl
        val tvTitle = findViewById<AppCompatTextView>(R.id.tvTitle)
        tvTitle.text = intent.getStringExtra("title")
        val webView = findViewById<WebView>(R.id.webView)
        initWebView(webView, webViewClient, webChromeClient)
        findViewById<WebView>(R.id.webView).loadUrl(originalUrl)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The layout is set before the url check, so this lookup still finds the WebView after an
        // early finish in onCreate.
        findViewById<WebView>(R.id.webView).destroy()
        super.onDestroy()
    }
}
