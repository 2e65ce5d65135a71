/*
 * Shows live items in a three-column grid and opens the player screen when one is tapped. The
 * category string from the fragment's arguments is passed to Api.getLive to fetch the list and
 * also picks the fixed video id sent to PlayActivity. Pull-to-refresh fetches the list inside the
 * fragment scope and adds it, and autoRefresh triggers the first load.
 */
package com.video.cotton.fragment

import com.core.engine.base.EngineLazyFragment
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.video.cotton.bean.LiveBean
import com.video.cotton.databinding.FragmentLiveBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.PlayActivity
import com.wandou.plan.xczj.R
import player.PlayerManager

class LiveFragment :
    EngineLazyFragment<FragmentLiveBinding>(R.layout.fragment_live) {

    /**
     * Category key read from the fragment's argument bundle, for example "cctv" or "ws".
     */
    private val type: String by bundle()

    override fun initView() {
        binding.apply {
            rvLive.grid(3).setup {
                addType<LiveBean.LiveBeanItem>(R.layout.live_item)

                com.wandou.plan.xczj.R.id.item.onClick {
                    val data = mutableListOf<Pair<String, Any>>()
                    // Each live category plays a fixed video id
                    val id = when (type) {
                        "cctv" -> {
                            "78931"
                        }

                        "ws" -> {
                            "78932"
                        }

                        else -> {
                            "78933"
                        }
                    }
                    data.add("videoId" to id)
                    // The tapped item's adapter position goes along as the series position.
                    data.add("seriesPos" to bindingAdapterPosition)
                    // Any current playback is released and the static casting flag cleared before
                    // the play screen opens.
                    PlayerManager.getInstance().release()
                    BaseVideoView.isCasting = false
                    openActivity<PlayActivity>(*data.toTypedArray())
                }

            }

            refreshLayout.onRefresh {
                scope {
                    val liveList = Get<LiveBean>(Api.getLive(type)).await()
                    // The hasMore lambda returning false marks the list as complete, so no further
                    // pages are requested.
                    addData(liveList) { false }
                }
            }.autoRefresh()
        }
    }
}
