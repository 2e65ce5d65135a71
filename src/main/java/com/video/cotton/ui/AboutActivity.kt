/*
 * Runs the "about" screen: version label, links to the privacy policy, disclaimer and contact
 * pages, an update check, login and logout, clearing the cache, and a native ad. Each row is wired
 * with throttled clicks in initView. Cache size and account state are re-read in onResume, so
 * changes made by the clear-cache flow or by returning from login show up whenever the screen
 * comes back. Update results reach the screen through the view model's live data, observed in
 * initData.
 */
package com.video.cotton.ui

import app.jalribex.AboutLogoutListener
import ads.AdManager
import android.content.Context
import android.content.Intent
import android.text.format.Formatter.formatFileSize
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.listener.throttleClick
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.video.cotton.App
import com.core.engine.base.EngineActivity
import com.drake.tooltip.dialog.BubbleDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.video.cotton.databinding.ActivityAboutBinding
import com.video.cotton.model.Api
import com.video.cotton.weight.AdTipPopup
import com.video.cotton.weight.UpdatePopup
import com.wandou.plan.xczj.R
import java.io.File

class AboutActivity : EngineActivity<ActivityAboutBinding>(R.layout.activity_about) {
    /**
     * Scoped to this activity, so the observer in initData and the checkUpdate call on the update
     * row share one view model instance.
     */
    private val mainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    /**
     * One shared loading bubble, created on first use by the contact row's reward flow and
     * dismissed when the reward callback returns.
     */
    private val progressBar by lazy {
        BubbleDialog(
            appCompatActivity,
            "加载中..."
        )
    }

    override fun initData() {
        // Every value the update live data emits opens a new UpdatePopup, which cannot be closed
        // by pressing back or tapping outside it.
        mainViewModel.getUpdateLive().observe(this) { update ->
            val config = PopupInfo()
            config.isDismissOnBackPressed = false
            config.isDismissOnTouchOutside = false
            val popup: BasePopupView = UpdatePopup(this, update)
            popup.popupInfo = config
            popup.show()
        }
    }

    override fun initView() {
        binding.apply {

            initStatusBar(titleBar)
            tvVersion.text = "v.1.9.6"
            // The privacy policy sits on the bar's right; the disclaimer row opens the disclaimer article.
            titleBar.setRightTitle("隐私政策")
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }

                override fun onRightClick(titleBar: TitleBar) {
                    val context: Context = this@AboutActivity
                    val pairs = arrayOf<Pair<String, Any?>>("type" to "PRIVACY")
                    val intent = Intent(context, PrivacyActivity::class.java)
                    if (pairs.isNotEmpty()) {
                        intent.putExtras(bundleOf(*pairs))
                    }
                    context.startActivity(intent)
                }
            })
            llDisclaimer.throttleClick {
                startActivity(Intent(this@AboutActivity, DisclaimersActivity::class.java))
            }
            llContact.throttleClick {
                val config = PopupInfo()
                // The contact page opens only after a rewarded ad: the lambda shows the loading
                // bubble, plays the reward ad, and always dismisses the bubble, but starts
                // ContactActivity only when the callback reports true.
                val popup: BasePopupView = AdTipPopup(appCompatActivity, 4) {
                    progressBar.show()
                    AdManager(activityRef).showReward(Api.reward, true) { rewarded ->
                        progressBar.dismiss()
                        if (!rewarded) return@showReward
                        startActivity(Intent(this@AboutActivity, ContactActivity::class.java))
                    }
                }
                popup.popupInfo = config
                popup.show()
            }
            llUpdate.throttleClick {
                // Only asks for a check here; any popup comes from the observer set up in
                // initData.
                mainViewModel.checkUpdate(true)
            }
            llAccount.throttleClick {
                // Tapping the account row does nothing while a token is present; the username is
                // shown instead by onResume.
                if (Api.userinfo.token.isEmpty()) {
                    startActivity(Intent(this@AboutActivity, LoginActivity::class.java))
                }
            }

            llClear.throttleClick {
                val config = PopupInfo()
                // The listener gets both the activity and the binding so it can start the clear
                // through startClearCache.
                val listener = AboutConfirmListener(this@AboutActivity, binding)
                val popup = ConfirmPopupView(appCompatActivity)
                popup.title = "清除缓存"
                popup.content = "是否清除应用缓存?"
                popup.cancelText = null
                popup.confirmText = null
                popup.setListener(listener, null)
                popup.isHideCancel = false
                popup.popupInfo = config
                popup.show()
            }
            tvExit.throttleClick {
                val config = PopupInfo()
                val listener = AboutLogoutListener(this@AboutActivity)
                val popup = ConfirmPopupView(appCompatActivity)
                popup.title = "退出账号"
                popup.content = "是否退出当前账号?"
                popup.cancelText = null
                popup.confirmText = null
                popup.setListener(listener, null)
                popup.isHideCancel = false
                popup.popupInfo = config
                popup.show()
            }
            // Loads a native ad into frContainer once, when the view is set up.
            AdManager(activityRef).loadNativeAd(Api.native, frContainer, null)


        }
    }

    /**
     * Deletes each top-level entry of cacheDir recursively on the IO dispatcher, leaving the
     * directory itself. It then resets the label and shows a toast on the calling context. If
     * listFiles returns null, nothing is deleted, but "0KB" and the toast are still shown. The
     * next onResume replaces "0KB" with the real remaining size.
     */
    suspend fun clearCache(binding: ActivityAboutBinding, activity: AboutActivity) {
        withIO {
            activity.appCompatActivity.cacheDir.listFiles()?.forEach(File::deleteRecursively)
        }
        binding.apply {
            tvCacheSize.text = "0KB"
            toast("清除成功")
        }
    }

    /** Runs [clearCache] in this screen's scope (AboutConfirmListener calls it from Java). */
    fun startClearCache(binding: ActivityAboutBinding) {
        // The lifecycle-bound scope cancels the clear if the activity is destroyed mid-way.
        scopeLife { clearCache(binding, this@AboutActivity) }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // Counts regular files only, at any depth, summing their byte lengths; directories add
            // nothing. For example, files of 1024 and 2048 bytes give 3072, which formatFileSize
            // then renders as a localized size string.
            val size = appCompatActivity.cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
            tvCacheSize.text = formatFileSize(App.getContext(), size)
            val userinfo= Api.userinfo
            // An empty token means logged out, so the login prompt is shown and the logout button
            // is hidden.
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
