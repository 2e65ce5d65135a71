/*
 * Shows the videos of one topic in a three-column grid with pull-to-refresh paging. The topic
 * comes from the launching intent, and when it is absent neither the header nor the list is
 * loaded. Each fetched page of up to nine entries gets one ad entry appended. The span lookup
 * widens that ad entry to a full row, and the bind step fills it with a native ad. Tapping a video
 * item opens PlayActivity with that video's id.
 */
package com.video.cotton.ui

import ads.AdManager
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.core.engine.base.EngineActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.video.cotton.bean.Topic
import com.video.cotton.bean.TopicDetail
import com.video.cotton.bean.TopicDetails
import com.video.cotton.databinding.ActivityTopicDetailsBinding
import com.video.cotton.databinding.NovelAdItemBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

class TopicDetailsActivity : EngineActivity<ActivityTopicDetailsBinding>(R.layout.activity_topic_details) {

    /**
     * Read from the intent extras; a null value leaves the header unbound and skips all loading.
     */
    private var topic: Topic? by bundle()

    override fun initView() {
        val binding = binding
        initStatusBar(binding.llDetails)
        topic?.let { binding.setTopic(it) }

        binding.ivBack.throttleClick {
            finish()
        }

        val layoutManager = GridLayoutManager(appCompatActivity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A negative position gets zero span and never reaches the adapter's view-type
                // lookup.
                if (position < 0) return 0
                // Ad rows take the whole row of the three-column grid
                return if (binding.recyclerTopicDetails.bindingAdapter.getItemViewType(position) == R.layout.novel_ad_item) 3 else 1
            }
        }

        binding.recyclerTopicDetails.layoutManager = layoutManager
        binding.recyclerTopicDetails.divider {
            setDivider(4)
            orientation = DividerOrientation.GRID
            startVisible = true
            endVisible = true
        }
        binding.recyclerTopicDetails.setup {
            addType<TopicDetail> {
                // Only type 0 uses the video layout; every other value, such as the 3 given to
                // appended ads, maps to the ad layout.
                if (type == 0) R.layout.topic_details_item else R.layout.novel_ad_item
            }
            onBind {
                if (itemViewType == R.layout.novel_ad_item) {
                    val adBinding = getBinding<NovelAdItemBinding>()
                    val ad = getModel<TopicDetail>().ad
                    // An entry without an AdManager leaves its ad row empty; otherwise the native
                    // ad loads into the container on each bind.
                    if (ad != null) {
                        (ad as AdManager).loadNativeAd(Api.native, adBinding.frContainer, null)
                    }
                }
            }
            onClick(com.wandou.plan.xczj.R.id.item) {
                val topicDetail = getModel<TopicDetail>()
                val mContext = this@TopicDetailsActivity
                mContext.openActivity<PlayActivity>(
                    "videoId" to topicDetail.vod_id.toString(),
                )
            }
        }

        topic?.let { currentTopic ->
            binding.refreshTopicDetails.onRefresh {
                scope {
                    // index is the refresh layout's current page; every request goes to the first
                    // host and asks for nine items per page.
                    val details = Get<TopicDetails>(
                        "${Api.hostList[0]}/api/topic/Details?id=${currentTopic.topic_id}&page=$index&size=9"
                    ).await()
                    // A non-empty page gets an ad item appended at its end
                    if (details.topic_details.isNotEmpty()) {
                        details.topic_details.add(
                            TopicDetail(
                                type = 3,
                                ad = AdManager(getActivityRef())
                            )
                        )
                    }
                    // An empty page reports no more data and ends paging; a non-empty page brings
                    // its videos plus the one ad entry.
                    addData(details.topic_details) { details.topic_details.isNotEmpty() }
                }
            }
            // Shown only when a topic exists, since only then is a refresh handler set.
            binding.refreshTopicDetails.showLoading()
        }
    }
}
