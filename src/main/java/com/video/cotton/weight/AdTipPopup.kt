/*
 * Asks the user to watch an ad before a feature. The text depends on type, Cancel only closes the
 * popup, and Agree runs onAgree and then closes it.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.video.cotton.databinding.PopupAdTipBinding
import com.wandou.plan.xczj.R
import com.drake.brv.listener.throttleClick

/**
 * 广告提示弹窗
 */
@SuppressLint("ViewConstructor")
class AdTipPopup(
    context: Context,
    val type: Int,
    val onAgree: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_ad_tip

    override fun onCreate() {
        val view = popupImplView
        // The binding is built on popupImplView, the view inflated from the layout named by
        // getImplLayoutId.
        val item = PopupAdTipBinding.bind(view)
        item.tvCancel.throttleClick {
            // Cancel only calls dismiss(), so onAgree never runs on this path.
            dismiss()
        }
        // Types 1 to 6 each have their own text; any other value, for example 0 or 7, gets the
        // last message.
        item.tvContent.text = when (type) {
            1 -> "为了我们持续不断的更新，需在您观看一段广告后自动催更"
            2 -> "为了您能持续不断的游玩，需在您观看一段广告后进入游戏"
            3 -> "更多剧集需看1次视频广告解锁5集视频"
            4 -> "每看一次广告视频就是对我们最大的支持，感谢"
            5 -> "看一次激励，全天解锁投屏功能！"
            6 -> "看一次激励，全天解锁发送弹幕功能！"
            else -> "为了您能持续不断的观看，需在您观看一段广告后下载视频"
        }
        // Agree goes through throttleClick, so taps in quick succession do not run onAgree twice.
        item.tvAgree.throttleClick {
            // onAgree runs before dismiss(). If it throws, dismiss() is not reached.
            onAgree()
            dismiss()
        }
    }
}
