package com.video.cotton.fragment

import com.drake.brv.BindingAdapter
import com.drake.tooltip.b
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.weight.DownPopup
import popups.PopupConfig

/**
 * Item click handler: live content only gets a tooltip, anything else opens a DownPopup bound to
 * the fragment's view model.
 */
internal class DownloadClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        if (fragment.isLive) {
            b("直播不支持下载")
        } else {
            // throws when the fragment is not attached
            fragment.requireContext()
            val config = PopupConfig()
            val popup: BasePopupView =
                DownPopup(fragment.requireContext(), fragment.viewModel, DownloadLoginCallback(fragment))
            popup.a = config
            popup.q()
        }
    }

}
