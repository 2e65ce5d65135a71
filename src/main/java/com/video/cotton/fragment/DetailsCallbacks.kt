/*
 * Holds three callbacks for the detail screen. SetDetailsCallback fills a PageRefreshLayout with
 * the video detail followed by its first page of comments, then hands the detail to the fragment.
 * DownloadLoginCallback shows an ad prompt that leads to a rewarded video. CollectClick toggles
 * the favourite in the local store through the fragment's view model and updates the header icon
 * to match.
 */
package com.video.cotton.fragment

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.toast
import com.lxj.xpopup.core.PopupInfo
import com.video.cotton.bean.CommentList
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DetailsBean
import com.video.cotton.databinding.DetailsHeaderBinding
import com.video.cotton.model.Api
import com.video.cotton.weight.AdTipPopup
import app.data.BoxStoreHolder

/** Loads the detail of [id] (/api/index/detail) with its first comments into the list, then starts play. */
class SetDetailsCallback(private val id: String, private val fragment: DetailsFragment) : (PageRefreshLayout) -> Unit {
    override fun invoke(page: PageRefreshLayout) {
        page.scope {
            // If the detail request fails, the block stops here and nothing is added or shown.
            val bean = Get<DetailsBean>(Api.detailUrl) { param("id", id) }.await()
            // A failed comment request yields an empty CommentList, so the page still shows the
            // detail.
            val comments = runCatching {
                Get<CommentList>("${Api.hostList[0]}/api/comment/list") { param("id", id); param("page", 1) }.await()
            }.getOrDefault(CommentList())
            // The detail comes first as the header row; the trailing lambda answers hasMore with
            // false, so the page never asks for more.
            page.addData(listOf(bean) + comments) { false }
            fragment.showDetails(bean.detail)
        }
    }
}

/** Downloads ask for a rewarded ad first (DownPopup calls this when one is due). */
internal class DownloadLoginCallback(private val fragment: DetailsFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val popup = AdTipPopup(fragment.requireContext(), 0) { fragment.loadRewardVideo(2) }
        popup.popupInfo = PopupInfo()
        popup.show()
    }
}

/** Favourite toggle: stored in DBCollectData; removing it also tells the server when logged in. */
internal class CollectClick(private val fragment: DetailsFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = fragment.viewModel
        val detail = model.detail
        // A positive id means the favourite is stored, because the result of saveCollectData is
        // kept as the id when adding.
        if (model.collectData.id > 0) {
            model.removeCollect()
            model.collectData = DBCollectData()
            // The server delete runs only with a token, and after the local removal, so the icon
            // and the toast do not wait for it.
            if (Api.getToken2().isNotEmpty()) fragment.scopeDialog(fragment.bubbleDialog) {
                postEmpty(Api.delCollectUrl, null, DelCollectPost(fragment, detail)).await()
            }
            toast("已取消收藏")
        } else {
            model.collectData = DBCollectData(videoId = detail.id.toString(), title = detail.title, pic = detail.pic,
                createTime = System.currentTimeMillis(), blurb = detail.blurb)
            model.collectData.id = BoxStoreHolder.saveCollectData(model.collectData, true)
            toast("已收藏")
        }
        holder.getBinding<DetailsHeaderBinding>().collectIcon.isSelected = model.collectData.id > 0
    }
}
