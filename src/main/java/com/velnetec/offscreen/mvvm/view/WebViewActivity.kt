/*
 * Loads the address passed in the intent into a WebView, with a back icon that finishes the
 * activity.
 */
package com.velnetec.offscreen.mvvm.view

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.velnetec.offscreen.BaseActivity
import com.velnetec.offscreen.R

/**
 * Shows the web page whose address the extra "url" gives; its links open in the same view.
 */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<ImageView>(R.id.iv_return_web).setOnClickListener { finish() }
        findViewById<WebView>(R.id.web_view).apply {
            // Without a client of its own, the WebView would hand clicked links to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }
}
