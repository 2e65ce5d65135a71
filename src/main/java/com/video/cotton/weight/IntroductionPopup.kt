/*
 * Shows the given Detail in a bottom sheet through data binding. The title bar's left button
 * closes it, and the sheet's height is capped at 60 percent of the app height.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.video.cotton.bean.Detail
import com.video.cotton.databinding.PopupIntroBinding
import com.wandou.plan.xczj.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

@SuppressLint("ViewConstructor")
class IntroductionPopup(context: Context, private val detail: Detail) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_intro
    }

    override fun onCreate() {
        val popupIntroBinding = PopupIntroBinding.bind(popupImplView)
        popupIntroBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                dismiss()
            }

        })
        popupIntroBinding.detail = detail
    }

    /**
     * For an app height of 2000 px this caps the sheet at 1200 px, and the product is truncated,
     * not rounded.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * .6).toInt()
    }
}
