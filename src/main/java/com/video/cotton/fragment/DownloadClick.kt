/*
 * Handles a download click in the details list. While the fragment plays a live stream, it only
 * shows a toast; otherwise it opens the download popup for the current video.
 */
package com.video.cotton.fragment

import com.drake.brv.BindingAdapter
import com.drake.tooltip.toast
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.weight.DownPopup
import com.lxj.xpopup.core.PopupInfo

internal class DownloadClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        if (fragment.isLive) {
            toast("直播不支持下载")
        } else {
            // throws when the fragment is not attached
            fragment.requireContext()
            val config = PopupInfo()
            // The popup shares the fragment's view model and gets a login callback bound to the
            // same fragment.
            val popup: BasePopupView =
                DownPopup(fragment.requireContext(), fragment.viewModel, DownloadLoginCallback(fragment))
            popup.popupInfo = config
            popup.show()
        }
    }

}
