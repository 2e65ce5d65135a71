/*
 * Shows a centered dialog where the user enters an invitation code, which goes to MainViewModel.
 * The dialog closes itself once the view model's bind LiveData reports true. The observer is
 * attached when the popup is created and again on each show, and it is detached on dismiss, so
 * reopening the same popup subscribes it again.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.drake.brv.listener.throttleClick
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.video.cotton.databinding.PopupInvitationBinding
import com.video.cotton.ui.MainViewModel
import com.wandou.plan.xczj.R

@SuppressLint("ViewConstructor")
class InvitationPopup(
    context: Context,
    private val mainViewModel: MainViewModel
) : CenterPopupView(context) {

    /**
     * Kept as one instance so that removeObserver in onDismiss detaches exactly the observer that
     * observe attached.
     */
    private val bindObserver = Observer<Boolean> {
        if (it) dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_invitation
    }

    override fun onCreate() {
        val popupInvitationBinding = PopupInvitationBinding.bind(popupImplView)
        popupInvitationBinding.btInvitation.throttleClick {
            // The code goes as typed; bindInviteCode sends nothing for an empty one.
            mainViewModel.bindInviteCode(popupInvitationBinding.etCode.text.toString())
        }
        popupInvitationBinding.ivClose.throttleClick {
            dismiss()
        }
        // A successful bind closes the popup; the false posted before it opens does not.
        mainViewModel.getBindLive().observe(activity as LifecycleOwner, bindObserver)
    }

    override fun onShow() {
        super.onShow()
        // On the first show this repeats the call made in onCreate, and LiveData ignores a second
        // observe with the same observer and owner.
        mainViewModel.getBindLive().observe(activity as LifecycleOwner, bindObserver)
    }

    override fun onDismiss() {
        super.onDismiss()
        mainViewModel.getBindLive().removeObserver(bindObserver)
    }

    override fun dismiss() {
        super.dismiss()
        KeyboardUtils.hideSoftInput(this)
    }
}
