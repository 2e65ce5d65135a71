package com.core.engine.weight

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.wandou.plan.xczj.R

/**
 * The privacy consent shown on first run: the user agreement and the privacy policy open from the
 * text; agree or cancel.
 */
class PrivacyPopup(context: Context, private val listener: PrivacyListener) : CenterPopupView(context) {

    interface PrivacyListener {
        fun onConfirm()
        fun onUserAgreement()
        fun onPrivacyPolicy()
        fun cancel()
    }

    override fun getImplLayoutId() = R.layout.popup_privacy

    override fun onCreate() {
        super.onCreate()
        popupInfo.isDismissOnBackPressed = false
        popupInfo.isDismissOnTouchOutside = false
        popupImplView.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = SpannableStringBuilder(context.getString(R.string.privacy_content)).apply {
                link(context.getString(R.string.user_agreement)) { listener.onUserAgreement() }
                link(context.getString(R.string.privacy_policy)) { listener.onPrivacyPolicy() }
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
        popupImplView.findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            dismiss()
            listener.onConfirm()
        }
        popupImplView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
            listener.cancel()
        }
    }

    private fun SpannableStringBuilder.link(word: String, onClick: () -> Unit) {
        val start = indexOf(word).takeIf { it >= 0 } ?: return
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
