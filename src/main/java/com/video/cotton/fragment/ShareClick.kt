package com.video.cotton.fragment

import com.core.engine.weight.SharePopup
import com.drake.brv.BindingAdapter
import com.lxj.xpopup.core.BasePopupView
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import popups.PopupConfig
import resources.ResourceStrings

internal class ShareClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        // Positional order matters: the detail title, then the app name, then Api.shareUrl2 fill
        // share_content's placeholders.
        val shareContent = String.format(
            ResourceStrings.getString(R.string.share_content),
            (fragment.viewModel::detail)().title,
            ResourceStrings.getString(com.wandou.plan.xczj.R.string.app_name),
            Api.shareUrl2
        )
        // An empty invite code adds no extra line to the share text.
        val content = if (Api.shareCode2.isNotEmpty()) {
            "$shareContent\n我的邀请码:${Api.shareCode2}"
        } else {
            shareContent
        }
        // throws when the fragment is not attached
        fragment.requireContext()
        val config = PopupConfig()
        val popup: BasePopupView = SharePopup(fragment.requireContext(), content)
        popup.a = config
        popup.q()
    }
}
