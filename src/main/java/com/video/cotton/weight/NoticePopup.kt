/*
 * Shows a fixed-size centered notice whose HTML content is rendered into a text view. Tapping OK
 * records the notice's id in Api.noticeId and closes it.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import com.drake.brv.listener.throttleClick
import com.lxj.xpopup.core.CenterPopupView
import com.video.cotton.bean.ConfigData
import com.video.cotton.databinding.PopupNoticeBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import app.BindingAdapters.dpToPx

@SuppressLint("ViewConstructor")
class NoticePopup(
    context: Context,
    private val notice: ConfigData.Notice
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_notice
    }

    /**
     * Width and height are given in dp, converted with dpToPx and truncated to whole pixels.
     */
    override fun getPopupWidth(): Int {
        return dpToPx(context, 289F).toInt()
    }

    override fun getPopupHeight(): Int {
        return dpToPx(context, 346F).toInt()
    }

    override fun onCreate() {
        val popupNoticeBinding = PopupNoticeBinding.bind(popupImplView)
        popupNoticeBinding.tvContent.text = Html.fromHtml(notice.notice_content, Html.FROM_HTML_MODE_LEGACY)
        popupNoticeBinding.tvOk.throttleClick {
            // Only the OK button stores the id, so a notice closed any other way is not recorded.
            Api.noticeId = notice.notice_id
            dismiss()
        }
    }
}
