/*
 * Splash screen that either shows an opening ad or leaves, depending on Api.splash and
 * MainViewModel.openScreenAdEnabled. When initView finds the host list, key or network host empty,
 * it refetches configuration, finishes other activities and sets mainReady. The observer
 * registered in onPostCreate then repeats the ad-or-leave choice when configuration is delivered.
 * The ad path starts a timer whose finish, like a failed ad, calls goToMain, while a successful ad
 * cancels it. goToMain shares the resumed flag with onPause and onResume, so an exit requested
 * while paused is put off until the next resume.
 */
package com.video.cotton.ui

import ads.AdManager
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineActivity
import com.drake.logcat.LogCat
import com.drake.net.time.Interval
import com.easyads.EasyAd
import com.hzhj.openads.HJAdsSdkSplash
import com.hzhj.openads.req.HJSplashAdRequest
import com.drake.net.NetConfig
import com.video.cotton.App
import com.video.cotton.MainActivity
import com.video.cotton.databinding.ActivityFirstBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import java.util.concurrent.TimeUnit

class SplashHotActivity : EngineActivity<ActivityFirstBinding>(R.layout.activity_first) {

    companion object {
        @JvmField
        val startIndex = 0
    }

    /**
     * Set only when configuration had to be refetched; then goToMain opens MainActivity before
     * finishing, otherwise it just finishes.
     */
    private var mainReady: Boolean = false
    /**
     * Tracks foreground state, but goToMain also sets it while paused to record a pending exit
     * that onResume carries out.
     */
    private var resumed = false

    private val interval by lazy { Interval(0, 1, TimeUnit.SECONDS, 3) }
    private val viewModelLazy = lazy<MainViewModel> { ViewModelProvider(this)[MainViewModel::class.java] }

    override fun onPostCreate() {
        val dataLive = viewModelLazy.value.getConfigLive()
        dataLive.observe(this) {
            if (Api.splash.isNotEmpty()) {
                if (MainViewModel.openScreenAdEnabled) {
                    requestSplashAd()
                } else {
                    goToMain()
                }
            } else {
                goToMain()
            }
        }
    }

    override fun initView() {
        interval.life(lifecycleOwner)
        interval.finish {
            goToMain()
        }
        // 任一配置缺失时重新获取配置
        val haveHost = Api.hostList.isNotEmpty()
        val haveBaseUrl = Api.jKey.isNotEmpty()
        val initSuc = NetConfig.host.isNotEmpty()
        if (!haveHost || !haveBaseUrl || !initSuc) {
            viewModelLazy.value.fetchBaseApi()
            for (i in App.activities.indices) {
                val activity = App.activities[i]
                // 移除不相关的Activity
                if (activity.javaClass.canonicalName != SplashHotActivity::class.java.canonicalName) {
                    activity.finish()
                }
            }
            App.activities.clear()
            // With the other activities finished, goToMain must launch MainActivity itself; the ad
            // decision waits for the observer in onPostCreate.
            mainReady = true
            return
        }
        if (Api.splash.isNotEmpty()) {
            if (MainViewModel.openScreenAdEnabled) {
                requestSplashAd()
            } else {
                goToMain()
            }
        } else {
            goToMain()
        }
    }

    fun goToMain() {
        // Example: called while paused, the first call only sets resumed and returns; the next
        // onResume sees resumed true and calls goToMain again, which now finishes.
        if (!resumed) {
            resumed = true
            return
        }
        if (mainReady) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    fun requestSplashAd() {
        binding.run {
            interval.start()
            val reference = activityRef
            val slot = Api.splash
            // A successful ad cancels the timer so the timeout no longer ends the screen; a
            // failure leaves at once.
            val onResult: (Boolean) -> Unit = { success ->
                if (success) {
                    interval.cancel()
                } else {
                    goToMain()
                }
            }
            // When EasyAd.adSwitch is false, no ad is requested and the failure path runs.
            if (!EasyAd.adSwitch) {
                onResult(false)
            } else {
                LogCat.e("[DemoUtil][logAndToast]:\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u4e2d")
                val request = HJSplashAdRequest(slot, null, null)
                request.setDisableAutoHideAd(true)
                HJAdsSdkSplash(reference.get(), request, AdManager.SplashAdListener(onResult)).loadAndShow(splashContainer)
            }
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                // 开屏广告期间不响应返回键
                override fun handleOnBackPressed() {
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        if (resumed) {
            goToMain()
        }
        resumed = true
    }

}
