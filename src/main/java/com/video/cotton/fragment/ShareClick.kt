package com.video.cotton.fragment

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

internal class ShareClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(it: BindingAdapter.BindingViewHolder, viewId: Int) {
        // Positional order matters: the detail title, then the app name, then Api.shareUrl fill
        // share_content's placeholders.
        val shareContent = String.format(
            fragment.getString(R.string.share_content),
            (fragment.viewModel::detail)().title,
            fragment.getString(R.string.app_name),
            Api.shareUrl
        )
        // An empty invite code adds no extra line to the share text.
        val content = if (Api.shareCode.isNotEmpty()) {
            "$shareContent\n我的邀请码:${Api.shareCode}"
        } else {
            shareContent
        }
        // throws when the fragment is not attached
        fragment.requireContext()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content)
        fragment.startActivity(Intent.createChooser(send, "分享"))
    }
}
