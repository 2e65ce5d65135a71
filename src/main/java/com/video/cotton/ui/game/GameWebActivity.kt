/*
 * Shows a web page from intent extras in a WebView built at runtime, with the game name bound into
 * the layout and a progress bar tracking the load. Lifecycle callbacks pause and resume the view
 * and its timers, show an interstitial when returning from a pause, and tear the view down on
 * destroy.
 */
package com.video.cotton.ui.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.core.engine.R.color
import com.core.engine.base.EngineActivity
import com.core.video.help.PlayerInitializer
import com.gyf.immersionbar.ImmersionBar
import com.video.cotton.databinding.ActivityGameWebBinding
import com.video.cotton.weight.GameWebView
import com.wandou.plan.xczj.R
import com.drake.serialize.intent.bundle

class GameWebActivity : EngineActivity<ActivityGameWebBinding>(R.layout.activity_game_web) {

    // Reads the intent extra named after the property, "" when it is absent
    private var gameName: String by bundle("")
    private var url: String by bundle("")

    /**
     * Null before initView and after onDestroy, so the safe calls in onPause and onResume then do
     * nothing.
     */
    private var webView: GameWebView? = null


    /**
     * Set only by onPause, so the first onResume after creation skips the interstitial, while
     * returning from any later pause shows it once.
     */
    private var paused = false

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .navigationBarColor(color.white)
            .init()
        binding.name = gameName
        // The web view is built in code and added to frameContainer, filling it in both directions.
        webView = GameWebView(appCompatActivity)
        webView!!.webChromeClient = ProgressChromeClient(binding)
        val webLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView!!.layoutParams = webLayoutParams
        binding.frameContainer.addView(webView)
        webView!!.loadUrl(url)

    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.let {
            (it.parent as ViewGroup).removeView(it)
            it.stopLoading()
            // pauseTimers in onPause holds every WebView's timers; no onResume follows, so undo it.
            it.resumeTimers()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
            webView = null
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        webView?.onPause()
        // pauseTimers acts on all WebViews in the process, not just this one, which is why
        // onResume and onDestroy resume them.
        webView?.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            PlayerInitializer.Ad.showInterstitial()
        }
        webView?.onResume();
        webView?.resumeTimers();
    }

    inner class ProgressChromeClient(private val binding: ActivityGameWebBinding) :
        WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // Values of 100 or more hide the bar; for example 40 shows it filled to 40, and a
            // later 100 hides it.
            if (newProgress >= 100) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.progress = newProgress
            }
        }
    }

}
