package com.video.cotton.ui.game

import android.app.Activity
import android.os.Parcelable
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
import delegate.BundleDelegate
import kotlin.reflect.KProperty

class GameWebActivity : EngineActivity<ActivityGameWebBinding>(R.layout.activity_game_web) {

    // Reads the intent extra named after the property, "" when it is absent
    private var gameName: String by BundleDelegate { activity: Activity?, property: KProperty<*> ->
        val name = property.name
        // String does not implement Parcelable, so this test is always false and the extra is read
        // with getSerializableExtra.
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name) as? String
        } else {
            activity?.intent?.getSerializableExtra(name) as? String
        }
        // Falls back to "" when the extra is missing or is not a String.
        value ?: ""
    }
    private var url: String by BundleDelegate { activity: Activity?, property: KProperty<*> ->
        val name = property.name
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(name) as? String
        } else {
            activity?.intent?.getSerializableExtra(name) as? String
        }
        value ?: ""
    }

    private var webView: GameWebView? = null


    /**
     * Stays false until the first pause, so no interstitial is shown on the first resume after
     * launch.
     */
    private var paused = false

    override fun initView() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .navigationBarColor(color.white)
            .init()
        binding.name = gameName
        // The web view is built in code and added to container c, filling it in both directions.
        webView = GameWebView(getAppCompatActivity())
        webView!!.webChromeClient = ProgressChromeClient(binding)
        val webLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView!!.layoutParams = webLayoutParams
        binding.c.addView(webView)
        webView!!.loadUrl(url)

    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.let {
            (it.parent as ViewGroup).removeView(it)
            it.stopLoading()
            it.settings.javaScriptEnabled = false
            it.clearHistory()
            it.removeAllViews()
            it.destroy()
            // Cleared so that any later onResume call does nothing.
            webView = null
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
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

            // At 100 the bar is hidden; below that it is shown with the current progress value.
            if (newProgress >= 100) {
                binding.b.visibility = View.GONE
            } else {
                binding.b.visibility = View.VISIBLE
                binding.b.progress = newProgress
            }
        }
    }

}
