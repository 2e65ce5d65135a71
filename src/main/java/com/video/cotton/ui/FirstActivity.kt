/*
 * Runs the launch screen. initView hides the system bars, then either shows a privacy consent
 * popup or calls checkAndRoute, which asks MainViewModel for base API data or config. initData
 * observes the config LiveData and either starts a splash ad with the Interval countdown or goes
 * straight to MainActivity. The resumed flag, shared by nextAct, onPause and onResume, holds the
 * jump to MainActivity while the page is paused and makes it on return.
 */
package com.video.cotton.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.core.engine.base.EngineActivity
import com.core.engine.weight.PrivacyPopup
import com.drake.net.time.Interval
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.video.cotton.App
import com.video.cotton.MainActivity
import com.video.cotton.databinding.ActivityFirstBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

import ads.AdManager

import cache.CacheManager

import com.lxj.xpopup.core.PopupInfo

import java.util.concurrent.TimeUnit

/**
 * FirstActivity：App 的启动页
 * - 入口加载布局 R.layout.activity_first
 * - 初始化：缓存清理、隐私弹窗(可选)、拉取基础配置、开屏广告(可选)
 * - 生命周期：资源释放/页面恢复跳首页
 */
class FirstActivity : EngineActivity<ActivityFirstBinding>(R.layout.activity_first) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // 开屏广告管理器，按需创建
    private var splashAd: AdManager? = null
    // 标识页面是否进入过（用于处理 onResume 场景）
    var resumed = false

    // ViewModel：负责基础 API / 配置拉取
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    // 开屏倒计时，页面销毁时取消
    private val internal: Interval by lazy { Interval(0, 1, TimeUnit.SECONDS, 3) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // 隐藏系统栏，做极简沉浸
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // 是否需要展示隐私弹窗
        if (Api.isPrivacy) {
            // 实例化隐私弹窗
            val popupView = PrivacyPopup(appCompatActivity, object : PrivacyPopup.PrivacyListener {
                // 确认同意：初始化友盟统计并继续后续检查
                override fun onConfirm() {
                    // Analytics starts only after consent. isPrivacy is cleared after routing, so
                    // this branch is skipped while the flag stays false.
                    UMConfigure.init(App.getContext(), "YOUR_UMENG_APPKEY", null, 1, null)
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                    UMConfigure.setLogEnabled(false)
                    checkAndRoute()
                    Api.isPrivacy = false
                }

                // 用户协议
                override fun onUserAgreement() {
                    // Both agreement links open PrivacyActivity and differ only in the "type"
                    // extra: SERVICE here, PRIVACY below.
                    val intent = Intent(this@FirstActivity, PrivacyActivity::class.java)
                    intent.putExtras(bundleOf("type" to "SERVICE"))
                    startActivity(intent)
                }

                // 隐私政策
                override fun onPrivacyPolicy() {
                    val intent = Intent(this@FirstActivity, PrivacyActivity::class.java)
                    intent.putExtras(bundleOf("type" to "PRIVACY"))
                    startActivity(intent)
                }

                override fun cancel() {
                    // Declining closes the launch screen without routing anywhere.
                    finish()
                }
            }).apply {
                // 弹窗配置
                popupInfo = PopupInfo().apply {
                    hasStatusBar = false
                    hasNavigationBar = false
                }
            }
            popupView.show()
        } else {
            // 无隐私策略，直接走下一步
            checkAndRoute()
        }
        // 启动时清空缓存
        CacheManager.storage.clearAll()
        // 当前页面忽略返回
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                // This callback is enabled and does nothing, so every back press is swallowed on
                // this page.
                override fun handleOnBackPressed() {
                }
            }
        )
    }

    /**
     * 进入主页并销毁当前页
     */
    private fun nextAct() {
        // While paused, the jump is only recorded by setting the flag. Example: the countdown ends
        // while paused, so resumed becomes true. On return, onResume sees true, calls nextAct
        // again, and MainActivity starts.
        if (!resumed) {
            resumed = true
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 根据基础配置是否就绪，决定是去拉基础 API 还是开始拉主配置
     * - 如果没有 hostList/jKey -> 拉基础 API
     * - 否则直接拉配置
     */
    private fun checkAndRoute() {
        // Base API data is fetched when either hostList or jKey is empty. Config is fetched
        // directly only when both are present.
        if (Api.hostList.isEmpty() || Api.jKey.isEmpty()) {
            // 无基础配置：开始拉基础 API
            mainViewModel.fetchBaseApi()
        } else {
            // 已有基础配置：拉主配置
            mainViewModel.fetchConfig()
        }
    }

    /**
     * 依赖 LiveData 接收结果
     * - 配置返回且启用开屏广告：显示开屏，倒计时结束后进入主页
     * - 不满足广告条件：直接进入主页
     */
    override fun initData() {
        // The countdown is bound to the activity lifecycle, and its finish callback routes onward.
        // It is started only when a splash ad is attempted.
        with(internal) {
            life(appCompatActivity)
            finish {
                // 开屏时间结束：进入首页
                nextAct()
            }
        }

        mainViewModel.getConfigLive().observe(this) {
            // A splash ad needs both a non-empty position id and the enabled switch. Otherwise the
            // config result routes onward at once.
            if (Api.splash.isNotEmpty() && MainViewModel.openScreenAdEnabled) {
                internal.start()
                with(binding) {
                    // The existing AdManager is reused if the LiveData emits again.
                    splashAd = (splashAd ?: AdManager(
                        activity
                    ))
                    splashAd?.showSplash(
                        posId = Api.splash,
                        container = splashContainer
                    ) {
                        // 广告展示失败，直接进入首页
                        if (!it) nextAct() else {
                            internal.cancel()//广告展示成功，取消计时
                        }
                    }
                }
            } else {
                nextAct()
            }
        }
    }

    // 释放广告容器与对象，取消倒计时
    override fun onDestroy() {
        binding.splashContainer.removeAllViews()
        splashAd?.destroy()
        splashAd = null
        // Cancelling the countdown stops its finish callback from calling nextAct after
        // destruction.
        internal.cancel()
        super.onDestroy()
    }

    // 离开页面：置 resumed = false
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    // 回到页面：若此前已请求跳转则进入主页，并标记已进入
    override fun onResume() {
        super.onResume()
        // A true flag here means nextAct ran during the pause and held the jump. It is then set
        // true so later nextAct calls proceed at once.
        if (resumed) {
            nextAct()
        }
        resumed = true
    }
}
