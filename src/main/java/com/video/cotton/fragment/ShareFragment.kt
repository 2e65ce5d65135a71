/*
 * Builds the share-and-reward screen: a QR code of Api.shareUrl, a plain-text share chooser,
 * invite-code copy and binding, and a five-slot rewarded-ad list. Share progress and invite codes
 * come from MainViewModel LiveData, which fetchShareConfig fills and the observers render. The ad
 * list reads and writes Api.adLookCount, Api.mgCurrentTime and Api.mgTime. The countdown
 * interval's tick and finish callbacks share countdown and countdownFinished with the ad click
 * handler. Those callbacks are registered in initView before any click can start the timer.
 */
package com.video.cotton.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import ads.AdManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.video.cotton.App
import com.core.engine.base.EngineLazyFragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.brv.listener.throttleClick
import com.drake.net.time.Interval
import com.drake.serialize.intent.bundle
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.LookAdBean
import com.video.cotton.databinding.FragmentShareBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.MainViewModel
import com.video.cotton.weight.InvitationPopup
import com.wandou.plan.xczj.R
import qrcode.QRCodeUtils
import java.util.concurrent.TimeUnit

class ShareFragment : EngineLazyFragment<FragmentShareBinding>(R.layout.fragment_share) {


    /**
     * Read from the fragment arguments and false when absent; true shows a title bar whose back
     * button finishes the host activity.
     */
    private val isShow: Boolean by bundle(false)

    /**
     * Seconds left before another ad may be watched, set by the interval's ticks and shown in the
     * wait toast.
     */
    private var countdown = 0L
    /**
     * Starts true so the first ad click is allowed; a successful reward sets it false and the
     * interval's finish sets it back.
     */
    private var countdownFinished = true
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    /**
     * Lazy, so the AdManager is only built on the first ad click.
     */
    private val easyADsController: AdManager by lazy {
        AdManager(hostActivityRef)
    }
    private val progressBar: BubbleDialog by lazy {
        BubbleDialog(requireContext(), "加载中...")
    }
    override fun initView() {
        binding.visible = MainViewModel.compulsoryShareEnabled
        // Results arrive through getShareLive, observed further down.
        mainViewModel.fetchShareConfig()
        if (isShow == true) {
            initImmersionBarWithTitle(binding.titleBar)

            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }

            })
        } else {
            binding.titleBar.visibility = View.GONE
        }

        // 生成二维码 (none while no share URL is known: an empty text has no QR code)
        if (Api.shareUrl.isNotEmpty()) {
            val bitmap = QRCodeUtils.create(Api.shareUrl, 600)
            // 圆角
            val options1 = RequestOptions.bitmapTransform(RoundedCorners(20))
            Glide.with(requireActivity()).asBitmap().load(bitmap).apply(options1).into(binding.ivCode)
        }

        binding.tvShare.throttleClick {
            // The invite code line is appended only when Api.shareCode is non-empty.
            val text = if (Api.shareCode.isEmpty()) {
                "精彩尽在${resources.getString(R.string.app_name)}app，前往下载\n${Api.shareUrl}"
            } else {
                "精彩尽在${resources.getString(R.string.app_name)}app，前往下载\n${Api.shareUrl}\n我的邀请码:${Api.shareCode}"
            }
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
            // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
            // required here.
            App.instance.startActivity(
                Intent.createChooser(intent, "软件分享").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        mainViewModel.getShareLive().observe(viewLifecycleOwner) {
            // E.g. user_share_count 2 and compulsory_share_count 5 give "解锁进度:(2/5)" with "2/5" in
            // red; any count at or above the target shows the unlocked text instead.
            binding.tvHint.text = if (it.user_share_count < it.compulsory_share_count) {
                "解锁进度:(".addSpan(
                    "${it.user_share_count}/${it.compulsory_share_count}",
                    ColorSpan(ContextCompat.getColor(requireContext(), R.color.red))
                ).addSpan(")")
            } else {
                "解锁进度:".addSpan("已解锁", ColorSpan(ContextCompat.getColor(requireContext(), R.color.red)))
            }
            // Re-read on each emission so the layout follows the flag's value at that moment.
            binding.visible = MainViewModel.compulsoryShareEnabled
            binding.tvInvitation.text = if (it.parent_invite_code.isEmpty()) "填写邀请码" else "已绑定"
            binding.tvCode.text = "邀请码:${it.user_invite_code}"
        }

        binding.tvCopyCode.throttleClick {
            // The bare code, without the "邀请码:" label.
            val code = binding.tvCode.text.toString().removePrefix("邀请码:")
            // Empty when tvCode was never filled by the observer or the user has no invite code.
            if (code.isEmpty()) return@throttleClick toast("请先获取邀请码")
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", code))
            toast("邀请码复制成功!")
        }
        binding.tvInvitation.throttleClick {
            // An invite code can be bound once; afterwards only a toast is shown.
            if (MainViewModel.parentInviteCode.isNotEmpty()) return@throttleClick toast("已绑定")
            // Clears any earlier true value before the popup opens; the observer below only
            // changes the label on true.
            mainViewModel.getBindLive().value = false
            XPopup.Builder(requireContext()).asCustom(InvitationPopup(requireContext(), mainViewModel)).show()
        }

        mainViewModel.getBindLive().observe(viewLifecycleOwner) {
            if (it) {
                binding.tvInvitation.text = "已绑定"
            }
        }

        // Tick values count up, so a tick of 5 leaves 15 seconds to wait.
        countdownTimer.subscribe {
            countdown = 20 - it
        }.finish {
            countdown = 0L
            countdownFinished = true
        }

        binding.recyclerAd.linear().setup {
            addType<LookAdBean>(R.layout.look_ad_item)
            onClick(R.id.tv_look_ad) {
                // While the interval runs, clicks only show the remaining seconds.
                if (countdownFinished) {
                    // 激励广告
                    progressBar.show()
                    // The loading bubble stays up until the callback; only a true result starts
                    // the cooldown and counts the view.
                    easyADsController.showReward(Api.reward, false) {
                        progressBar.dismiss()
                        if (it) {
                            countdownFinished = false
                            countdownTimer.start()
                            // Views beyond five per day are not counted.
                            if (Api.adLookCount < 5) {
                                val count = Api.adLookCount + 1
                                Api.adLookCount = count

                                // Rebuilds the slots so the newly watched one shows as done.
                                this@ShareFragment.binding.recyclerAd.bindingAdapter.models = createLookAdList()
                                // Hitting exactly five records the start of the ad-free period.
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


    private val countdownTimer by lazy {
        Interval(20, 1, TimeUnit.SECONDS) // 倒计时器设置为20秒
    }

    /**
     * Resets the daily count when the stored day has passed, then marks slot i+1 done when i <
     * adLookCount; e.g. a count of 2 gives slots 1 and 2 done and 3 to 5 open.
     */
    fun createLookAdList(): List<LookAdBean> {
        // 首先，检查当前日期
        val today = java.util.Date(Api.mgCurrentTime)
        if (Api.isNotSameDay(today)) {
            // 如果是新的一天，重置mgCurrentTime和adLookCount
            Api.mgCurrentTime = System.currentTimeMillis()
            Api.adLookCount = 0
        }

        // 更新UI上的广告观看次数
        binding.adCount = Api.adLookCount

        // 创建并返回包含当前观看次数的列表
        return ArrayList<LookAdBean>().apply {
            for (i in 0 until 5) {
                add(LookAdBean(i + 1, i < Api.adLookCount))
            }
        }
    }


    /**
     * Rebuilding on each resume applies the daily reset when the screen returns on a new day.
     */
    override fun onResume() {
        super.onResume()
        binding.recyclerAd.models = createLookAdList()
    }
}
