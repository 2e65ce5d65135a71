package com.video.cotton.ui

import app.jalribex.AboutLogoutListener
import ads.AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.format.Formatter.formatFileSize
import androidx.core.view.isVisible
import app.LVideo
import click.throttleClick
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.drake.tooltip.dialog.BubbleDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.video.cotton.databinding.ActivityAboutBinding
import com.video.cotton.model.Api
import com.video.cotton.weight.AdTipPopup
import com.video.cotton.weight.UpdatePopup
import com.wandou.plan.xczj.R
import files.deleteContents
import files.folderSize
import popup.PopupConfig
import titlebar.TitleBarClickListener

class AboutActivity : EngineActivity<ActivityAboutBinding>(R.layout.activity_about) {
    private val mainViewModel by lazy { g_2.n(this, MainViewModel::class.java) as MainViewModel }
    /**
     * This is lazy so that a single dialog is built on first use and reused by each reward
     * request.
     */
    private val progressBar by lazy {
        BubbleDialog(
            appCompatActivity,
            "加载中..."
        )
    }

    override fun initData() {
        // Each value from updateLive opens a new popup. llUpdate below triggers checkUpdate(true)
        // to fill it.
        mainViewModel.updateLive.observe(this) { update ->
            val config = PopupConfig()
            // The update popup ignores back presses and outside taps, so it only closes through
            // its own controls.
            config.dismissOnBackPressed = false
            config.dismissOnTouchOutside = false
            val popup: BasePopupView = UpdatePopup(this, update)
            popup.a = config
            popup.q()
        }
    }

    override fun initView() {
        binding.apply {

            initStatusBar(titleBar)
            tvVersion.text = "v.1.9.6"
            titleBar.b(object : TitleBarClickListener {
                override fun onLeftClick() {
                    finish()
                }
            })
            llDisclaimer.throttleClick {
                val context: Context = this@AboutActivity
                val pairs = arrayOf<Pair<String, Any?>>("type" to "PRIVACY")
                val intent = Intent(context, PrivacyActivity::class.java)
                if (pairs.isNotEmpty()) {
                    g_2.E(intent, *pairs)
                }
                if (context !is Activity) {
                    g_2.s(intent)
                }
                context.startActivity(intent)
            }
            llContact.throttleClick {
                val config = PopupConfig()
                // ContactActivity is reached only through the reward-ad callback. The progress
                // dialog covers the wait and is dismissed in that callback.
                val popup: BasePopupView = AdTipPopup(appCompatActivity, 4) {
                    progressBar.show()
                    AdManager(activityRef).showReward(Api.reward2, true) {
                        progressBar.dismiss()
                        val context: Context = this@AboutActivity
                        val pairs = arrayOf<Pair<String, Any?>>()
                        val intent = Intent(context, ContactActivity::class.java)
                        if (pairs.isNotEmpty()) {
                            g_2.E(intent, *pairs)
                        }
                        if (context !is Activity) {
                            g_2.s(intent)
                        }
                        context.startActivity(intent)
                    }
                }
                popup.a = config
                popup.q()
            }
            llUpdate.throttleClick {
                mainViewModel.checkUpdate(true)
            }
            llAccount.throttleClick {
                // A logged-in tap does nothing here; logging out goes through tvExit.
                if (Api.userinfo2.token.isEmpty()) {
                    val context: Context = this@AboutActivity
                    val pairs = arrayOf<Pair<String, Any?>>()
                    val intent = Intent(context, LoginActivity::class.java)
                    if (pairs.isNotEmpty()) {
                        g_2.E(intent, *pairs)
                    }
                    if (context !is Activity) {
                        g_2.s(intent)
                    }
                    context.startActivity(intent)
                }
            }

            // This confirm popup and the logout one below use the same settings and differ only in
            // their text and listener.
            llClear.throttleClick {
                val config = PopupConfig()
                val listener = AboutConfirmListener(this@AboutActivity, binding)
                val popup = ConfirmPopupView(appCompatActivity)
                popup.z = "清除缓存"
                popup.A = "是否清除应用缓存?"
                popup.B = null
                popup.C = null
                popup.D = null
                popup.t = null
                popup.u = listener
                popup.H = false
                popup.a = config
                popup.q()
            }
            tvExit.throttleClick {
                val config = PopupConfig()
                val listener = AboutLogoutListener(this@AboutActivity)
                val popup = ConfirmPopupView(appCompatActivity)
                popup.z = "退出账号"
                popup.A = "是否退出当前账号?"
                popup.B = null
                popup.C = null
                popup.D = null
                popup.t = null
                popup.u = listener
                popup.H = false
                popup.a = config
                popup.q()
            }
            AdManager(activityRef).loadNativeAd(Api.nativeAd, frContainer, null)


        }
    }

    /**
     * Only the contents of cacheDir are deleted, not the folder. The label is set to "0KB"
     * afterwards instead of measuring the folder again.
     */
    suspend fun clearCache(binding: ActivityAboutBinding, activity: AboutActivity) {
        com.drake.net.utils.b {
            activity.appCompatActivity.cacheDir.deleteContents()
        }
        binding.apply {
            tvCacheSize.text = "0KB"
            com.drake.tooltip.b("清除成功")
        }
    }

    /**
     * Cache size and login state are read again on every resume, so the rows are up to date after
     * returning from LoginActivity or after logging out.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            val size = appCompatActivity.cacheDir.folderSize()
            tvCacheSize.text = formatFileSize(LVideo.application, size)
            val userinfo= Api.userinfo2
            // An empty token means logged out: the login prompt is shown and the exit button is
            // hidden.
            if (userinfo.token.isNotEmpty()){
                tvAccount.text=userinfo.user_name
                tvExit.isVisible=true
            }else{
                tvAccount.text="登录/注册"
                tvExit.isVisible=false
            }
        }
    }


}
