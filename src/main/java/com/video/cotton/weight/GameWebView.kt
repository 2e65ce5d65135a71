/*
 * A WebView set up for web games. It enables script, DOM storage and database support, autoplays
 * media, scales pages to the view width, and keeps web links inside itself.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web view for H5 games: scripts, storage and media playback on; links stay in the view. */
@SuppressLint("SetJavaScriptEnabled")
class GameWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val scheme = request.url.scheme
                // http and https return false, so the view loads them itself; any other scheme
                // returns true and is dropped, so a mailto link, for example, opens nothing.
                return scheme != "http" && scheme != "https"
            }
        }
    }
}
