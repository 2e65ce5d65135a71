/*
 * Shows a paged ranking list for the category given in the fragment arguments, with an ad cell
 * after each loaded page. The page layout's refresh callback serves both refresh and load-more: it
 * fetches one page from the first host in Api.hostList, adds an ad model and passes the list to
 * addData. The recycler setup picks each row's layout from typeItem, loads native ads into ad
 * cells and opens playback when a ranked row is tapped.
 */
package com.video.cotton.fragment

import ads.AdManager
import com.core.engine.base.BaseFragment
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.video.cotton.bean.RankContent
import com.video.cotton.databinding.FragmentRankBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.PlayActivity
import com.wandou.plan.xczj.R
import player.PlayerManager

class RankFragment : BaseFragment<FragmentRankBinding>(R.layout.fragment_rank) {
    /**
     * Read from the fragment arguments and sent as the "type" query parameter on every page
     * request.
     */
    val type: String by bundle()

    override fun initView() {
        binding.page.onRefresh {
            scope {
                val url = Api.hostList[0] + "/api/ranking/index"
                val result = Get<RankContent>(url) {
                    httpUrl.addQueryParameter("type", type)
                    // index is the page layout's current page number, so refresh and load-more
                    // requests differ only in this value.
                    param("page", index)
                }.await()
                // decided before the ad entry is appended, so an empty page ends paging
                val hasMore = result.result.isNotEmpty()
                // An ad entry is appended to every loaded page
                result.result.add(
                    RankContent.Result(
                        typeItem = 1,
                        ad = AdManager(activityRef)
                    )
                )
                addData(result.result) {
                    hasMore
                }
            }
        }.showLoading()
        binding.recyclerRank.linear().divider {
            orientation = DividerOrientation.GRID
            setDivider(10)
            startVisible = true
            endVisible = true
        }.setup {
            addType<RankContent.Result> {
                // typeItem 0 is a ranked video row; any other value, such as the 1 set on appended
                // ad models, gets the ad layout.
                when (typeItem) {
                    0 -> R.layout.rank_item
                    else -> R.layout.novel_ad_item
                }
            }
            onBind {
                when (itemViewType) {
                    R.layout.novel_ad_item -> {
                        val binding =
                            getBinding<NovelAdItemBinding>()
                        val ad = getModel<RankContent.Result>().ad
                        // The native ad is requested only when an AdManager is attached, and again
                        // each time the cell is bound.
                        if (ad != null) {
                            (ad as AdManager).loadNativeAd(
                                Api.native,
                                binding.frContainer,
                                null
                            )
                        }
                    }
                }
            }
            onClick(com.wandou.plan.xczj.R.id.item) {
                // The tapped model is found by modelPosition, and its id goes to PlayActivity
                // under "videoId".
                val result = this@setup.getModel<RankContent.Result>(modelPosition)
                val manager = PlayerManager.getInstance()
                // The shared player is paused, then released, and casting is cleared before the
                // play screen opens.
                manager.pause()
                manager.release()
                BaseVideoView.isCasting = false
                openActivity<PlayActivity>(
                    "videoId" to result.id
                )
            }
        }
    }
}
