package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.video.cotton.databinding.PopupInvitationBinding
import com.video.cotton.ui.MainViewModel
import com.wandou.plan.xczj.R
import view.ViewClicks

@SuppressLint("ViewConstructor")
class InvitationPopup(
    context: Context,
    private val mainViewModel: MainViewModel
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_invitation
    }

    override fun onCreate() {
        val popupInvitationBinding = PopupInvitationBinding.bind(popupImplView)
        ViewClicks.setOnClick(popupInvitationBinding.btInvitation) {
            // The code goes as typed, with no trimming or empty check here.
            mainViewModel.bindInvitation(popupInvitationBinding.etCode.text.toString())
        }
        ViewClicks.setOnClick(popupInvitationBinding.ivClose) {
            dismiss()
        }
        // Every value bindLive emits closes the popup. The popup is the lifecycle owner.
        mainViewModel.bindLive.observe(this) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every close path, so the keyboard never outlives the popup.
        KeyboardUtils.hideSoftInput(this)
    }
}
