package com.video.cotton.fragment

import android.content.Intent
import android.view.View
import ads.AdManager
import args.bundle
import clicks.onClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.manager.g_2
import com.bumptech.glide.request.RequestOptions
import com.core.engine.Engine
import com.core.engine.base.EngineLazyFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.time.Interval
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.video.cotton.bean.LookAdBean
import com.video.cotton.databinding.FragmentShareBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.MainViewModel
import com.wandou.plan.xczj.R
import listener.TitleBarClickListener
import qrcode.QRCodeUtils
import utils.getColor
import utils.throttleClick
import java.util.concurrent.TimeUnit

/**
 * Shows the share link as a QR code, tracks unlock progress and invite-code binding, and limits
 * rewarded-ad views to five per day with a 20 second gap.
 */
class ShareFragment : EngineLazyFragment<FragmentShareBinding>(R.layout.fragment_share) {


    private val isShow: Boolean by bundle()

    private var countdown = 0L
    private var countdownFinished = true
    val mainViewModel: MainViewModel by lazy {
        g_2.o(this, MainViewModel::class.java)
    }

    private val easyADsController: AdManager by lazy {
        AdManager(getHostActivity())
    }
    private val progressBar: BubbleDialog by lazy {
        BubbleDialog(requireContext(), "加载中...")
    }
    override fun initView() {
        binding.visible = MainViewModel.compulsoryShareEnabled
        mainViewModel.fetchShareConfig()
        // The title bar and its back button appear only when the bundle sets isShow; otherwise the
        // bar is hidden.
        if (isShow == true) {
            initImmersionBarWithTitle(binding.titleBar)

            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setOnTitleBarListener(object : TitleBarClickListener() {
                override fun onLeftClick() {
                    activity?.finish()
                }

            })
        } else {
            binding.titleBar.visibility = View.GONE
        }

        // 生成二维码
        val bitmap = QRCodeUtils.create(Api.shareUrl, 600)
        // 圆角
        val options1 = RequestOptions.bitmapTransform(RoundedCorners(20))
        Glide.with(requireActivity()).asBitmap().load(bitmap).apply(options1).into(binding.ivCode)

        binding.tvShare.throttleClick {
            // The invite code line is added only when a share code exists.
            val text = if (Api.shareCode.isEmpty()) {
                "精彩尽在${resources.getString(R.string.app_name)}app，前往下载\n${Api.shareUrl}"
            } else {
                "精彩尽在${resources.getString(R.string.app_name)}app，前往下载\n${Api.shareUrl}\n我的邀请码:${Api.shareCode}"
            }
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is needed on the
            // chooser intent.
            Engine.engineApp.startActivity(
                Intent.createChooser(intent, "软件分享").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        mainViewModel.shareLive.observe(requireActivity()) {
            // Shows progress such as "2/3" until the user's share count reaches the required
            // count, then shows unlocked.
            binding.tvHint.text = if (it.user_share_count < it.compulsory_share_count) {
                ui.text.TextUtils.append(
                    ui.text.TextUtils.appendWithSpan(
                        "解锁进度:(",
                        "${it.user_share_count}/${it.compulsory_share_count}",
                        ColorSpan(getColor(R.color.red))
                    ), ")"
                )
            } else {
                ui.text.TextUtils.appendWithSpan(
                    "解锁进度:", "已解锁", ColorSpan(getColor(R.color.red))
                )
            }
            binding.tvInvitation.text = if (it.parent_invite_code.isEmpty()) "填写邀请码" else "已绑定"
            binding.tvCode.text = "邀请码:${it.user_invite_code}"
        }

        binding.tvCopyCode.onClick {
            copyText(binding.tvCode.text.toString())
        }
        binding.tvInvitation.onClick {
            // Resets the bind result before the dialog opens.
            mainViewModel.bindInviteLive.value = false
            BubblesDialog(requireContext())
                .title("填写邀请码").show()
        }

        mainViewModel.bindLive.observe(requireActivity()) {
            if (it) {
                binding.tvInvitation.text = "已绑定"
            }
        }

        // Counts ticks 0 to 20, so countdown holds the remaining seconds, for example tick 5 gives
        // 15.
        internal.subscribe {
            countdown = 20 - it
        }.finish {
            countdown = 0L
            countdownFinished = true
        }

        binding.recyclerAd.linear().setup {
            addType<LookAdBean>(R.layout.look_ad_item)
            onClick(R.id.tv_look_ad) {
                // Only one rewarded ad per 20 second window; during the countdown a toast shows
                // the seconds left.
                if (countdownFinished) {
                    // 激励广告
                    easyADsController.showReward(Api.rewardAdId, false) {
                        // Dismissed on every result, success or not.
                        progressBar.dismiss()
                        if (it) {
                            countdownFinished = false
                            // Starts the 20 second lockout, which ends in the finish callback
                            // above.
                            internal.h()
                            // Views count toward the daily cap of 5; the fifth view records mgTime
                            // as the start of ad-free time.
                            if (Api.adLookCount < 5) {
                                val count = Api.adLookCount + 1
                                Api.adLookCount = count

                                binding.recyclerAd.bindingAdapter.models = createLookAdList()
                                if (Api.adLookCount == 5) {
                                    toast("进入免广告时间")
                                    Api.mgTime = System.currentTimeMillis()
                                }
                            }
                        }
                    }
                } else {
                    toast("请等待${countdown}秒后继续")
                }
            }
        }
    }


    private val internal by lazy {
        Interval(20, 1, TimeUnit.SECONDS) // 倒计时器设置为20秒
    }

    fun createLookAdList(): List<LookAdBean> {
        // 首先，检查当前日期
        val today = java.util.Date(Api.mgCurrentTime)
        // Clears the count when the stored time falls on another day, so the cap is per day.
        if (Api.isNotSameDay(today)) {
            // 如果是新的一天，重置mgCurrentTime和adLookCount
            Api.mgCurrentTime = System.currentTimeMillis()
            Api.adLookCount = 0
        }

        // 更新UI上的广告观看次数
        binding.adCount = Api.adLookCount

        // 创建并返回包含当前观看次数的列表
        return ArrayList<LookAdBean>().apply {
            // Builds five slots and marks the first adLookCount as watched; for example, a count
            // of 2 marks slots 1 and 2.
            for (i in 0 until 5) {
                add(LookAdBean(i + 1, i < Api.adLookCount))
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Rebuilt on resume so a day change or new view shows at once.
        binding.recyclerAd.models = createLookAdList()
    }
}
