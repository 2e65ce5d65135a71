/*
 * Shows a paged topic list: each refresh or load-more fetches one page from the first API host and
 * appends its topics, and tapping a row opens TopicDetailsActivity with that row's Topic.
 */
package com.video.cotton.fragment

import com.core.engine.base.EngineLazyFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.drake.serialize.intent.openActivity
import com.video.cotton.bean.Topic
import com.video.cotton.bean.TopicBean
import com.video.cotton.databinding.FragmentTopicBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.TopicDetailsActivity
import com.wandou.plan.xczj.R

class TopicFragment : EngineLazyFragment<FragmentTopicBinding>(R.layout.fragment_topic) {

    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(rankBar)
            recyclerTopic.linear().setup {
                addType<Topic>(R.layout.topic_item)
                onClick(R.id.topic_item) {
                    // getModel returns the Topic bound to the tapped row, which is passed under
                    // the "topic" key.
                    openActivity<TopicDetailsActivity>("topic" to getModel<Topic>())
                }
            }

            refreshLayout.onRefresh {
                scope {
                    val host = "${Api.hostList[0]}/api/topic/index"
                    val bean = Get<TopicBean>(host) {
                        // index is the refresh layout's current page number, and each page asks
                        // for five topics.
                        param("page", index)
                        param("size", 5)
                    }.await()
                    // The lambda tells the layout whether more pages may follow, so an empty page
                    // stops further loading.
                    addData(bean.topics) { bean.topics.isNotEmpty() }
                }
            }.showLoading()
        }
    }
}
