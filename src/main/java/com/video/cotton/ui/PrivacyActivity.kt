/*
 * Shows a bundled HTML page chosen by the type extra, either the user agreement or the privacy
 * policy. initView builds the WebView in code, adds it to webContainer and loads the page, and
 * onDestroy detaches the WebView and destroys it.
 */
package com.video.cotton.ui

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.core.engine.base.EngineActivity
import com.drake.serialize.intent.bundle
import com.video.cotton.databinding.ActivityPrivacyBinding
import com.wandou.plan.xczj.R

class PrivacyActivity :
    EngineActivity<ActivityPrivacyBinding>(R.layout.activity_privacy) {

    private val type by bundle("SERVICE")

    private var webView: WebView? = null
    private var url: String = ""

    override fun initView() {
        val binding = binding
        initStatusBar(binding.view, true)
        // Only the exact value "SERVICE", which is also the default, picks the agreement, and any
        // other type opens the privacy page.
        binding.setName(if (type == "SERVICE") {
            url = "file:///android_asset/service.html"
            "用户协议"
        } else {
            url = "file:///android_asset/privacy.html"
            "隐私政策"
        })
        webView = WebView(appCompatActivity)
        webView?.webChromeClient = PrivacyWebChromeClient(binding)
        // -1 is MATCH_PARENT, so the page fills the container in both directions.
        val params = FrameLayout.LayoutParams(-1, -1)
        webView?.layoutParams = params // 为wbView设置布局参数
        binding.webContainer.addView(webView)
        webView?.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.run {
            (parent as ViewGroup).removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            removeAllViews()
            destroy()
        }
        webView = null
    }
}

/** Shows the page's own title in the header once it has loaded. */
class PrivacyWebChromeClient(private val binding: ActivityPrivacyBinding) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A title starting with "file:" is skipped, which keeps the fixed header text in place of
        // a file URL.
        if (!title.isNullOrBlank() && !title.startsWith("file:")) binding.setName(title)
    }
}
