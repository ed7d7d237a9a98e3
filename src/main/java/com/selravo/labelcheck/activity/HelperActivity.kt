/*
 * Shows the bundled help page in a WebView with JavaScript and DOM storage turned on, and closes
 * when Done is tapped. Night mode is re-applied before the views are looked up.
 */
package com.selravo.labelcheck.activity

import android.app.Activity
import android.app.UiModeManager
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import com.selravo.labelcheck.R

class HelperActivity : Activity() {

    internal lateinit var webView: WebView
    internal lateinit var tvDone: TextView
    lateinit var uiModeManager: UiModeManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helper)

        nightMode()
        webView = this.findViewById(R.id.webView1)

        tvDone = findViewById(R.id.tvDone)

        tvDone.setOnClickListener { finish() }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Installing a client keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(WebViewClient());
        webView.loadUrl("file:///android_asset/help.html")

    }

    // Re-applies the current system night mode setting
    private fun nightMode() {
        uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager

        // A value outside these three constants matches no branch, so nothing is set.
        when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_NO -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_NO)
            }
            UiModeManager.MODE_NIGHT_YES -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_YES)
            }
            UiModeManager.MODE_NIGHT_AUTO -> {
                uiModeManager.setNightMode(UiModeManager.MODE_NIGHT_AUTO)
            }

        }


    }

    private inner class WebViewClient : android.webkit.WebViewClient() {
        /**
         * Returns the base result, false, so every URL is loaded by the WebView itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

}
