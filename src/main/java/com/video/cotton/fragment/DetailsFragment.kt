package com.video.cotton.fragment

import androidx.databinding.DataBindingUtil
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineLazyFragment
import com.drake.debugkit.DevTool
import com.drake.logcat.LogCat
import com.drake.serialize.intent.bundle
import com.drake.statelayout.Status
import com.drake.tooltip.dialog.BubbleDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.video.cotton.bean.Comment
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBCollectData_
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.DetailsBean
import com.video.cotton.databinding.DetailsHeaderBinding
import com.video.cotton.databinding.FragmentDetailsBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.weight.EditCommentPopup
import com.video.cotton.weight.SeriesRightPopup
import com.wandou.plan.xczj.R
import g9.p0_2
import io.objectbox.query.QueryBuilder
import ads.AdManager
import ui.click.a_2
import v6.e_2
import app.data.BoxStoreHolder
import app.data.UuidUtils

/**
 * Video details screen; loads the saved play and collection records for videoId and shows the
 * header, series and comments.
 */
class DetailsFragment :
    EngineLazyFragment<FragmentDetailsBinding>(R.layout.fragment_details) {

    /*详情页参数：videoId、是否直播、选集位置*/
    private var videoId: String by bundle()
    val isLive: Boolean by bundle()
    // -1 表示未指定选集
    val seriesPos: Int by bundle(-1)
    private val detailsViewModel: DetailsViewModel by lazy {
        g_2.p(this, DetailsViewModel::class.java) as DetailsViewModel
    }

    var headerBinding: DetailsHeaderBinding? = null
    var rewardVideoAd: AdManager? = null

    private var lastVideoId = "" //上一个videoId

    /**
     * The ad is released before super; clearing the field lets loadRewardVideo create a new one
     * later.
     */
    override fun onDestroy() {
        rewardVideoAd?.destroy()
        rewardVideoAd = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        b().playerRefresh.apply {
            // Acts only when the last load ended in ERROR, so content already shown is kept on
            // resume.
            if (stateLayout?.status == Status.ERROR) {
                D()
            }
        }
    }

    override fun initData() {
        // Called before changeData is observed, so videoData and collectData are read from the
        // store first.
        this.setDetails(videoId)
        val viewModel = detailsViewModel
        viewModel.changeData.observe(this, FunctionObserver {
            LogCat.e("change:$it")
            // The header binding is null until the header row is bound; changes that arrive
            // earlier update nothing.
            headerBinding?.let { header ->
                p0_2.t(header.recyclerSeries).s(viewModel.detail.seriesList)
                header.recyclerSeries.scrollToPosition(viewModel.videoData.seriesIndex)
            }
        })
        // When controllerRef or its target is null, no listener is set.
        viewModel.controllerRef?.get()?.setVodControlListener(object : a_2 {
            // 打开右侧选集弹窗
            override fun h() {
                requireContext()
                val popupInfo = e_2()
                popupInfo.g = false
                popupInfo.h = false
                popupInfo.c = false
                popupInfo.f = PopupPosition.Right
                val popupView: BasePopupView = SeriesRightPopup(requireContext(), viewModel)
                popupView.a = popupInfo
                popupView.q()
            }

            override fun a(parentPosition: Int, childPosition: Int) {}
            override fun e(isPlayingBeforeDragging: Boolean) {}
            override fun f() {}
            override fun k() {}
            override fun g() {}
            override fun d() {}
            override fun i() {}
            override fun j() {}
            override fun c() {}
            override fun b() {}

        })
    }

    override fun initView() {
        b().let { binding ->
            f7.e_2.b(binding.btDebug) {
                showDev()
            }
            binding.playerRecycler.apply {
                p0_2.I(this, 15)
                p0_2.b0(this) { adapter, _ ->
                    adapter.addType<DetailsBean>(R.layout.multi_player_details_header)
                    adapter.addType<Comment>(R.layout.item_comment_list)
                    //保存头部布局的绑定，供选集列表刷新使用
                    adapter.d_3 = {
                        if (itemViewType == R.layout.multi_player_details_header) {
                            headerBinding = DataBindingUtil.bind(itemView)
                        }
                    }
                    adapter.e = {
                    }
                    adapter.n(R.id.ll_change) {
                    }
                    //item点击
                    adapter.n(R.id.rl_item) {
                    }
                    //收藏按钮
                    adapter.l[R.id.ll_collect] = Pair({
                        bubbleDialog.show()
                    }, true)
                    //下载按钮
                    adapter.n(R.id.ll_download) {
                    }
                    //分享按钮
                    adapter.n(R.id.ll_share) {
                    }
                    //催更操作
                    adapter.n(R.id.tv_cui) {
                    }
                    //问题反馈点击
                    adapter.n(R.id.ll_feedback) {
                    }
                    adapter.n(R.id.rl_intro) {
                    }
                }
            }

            i0.d.a(binding.llComment) {
                requireContext()
                val popupInfo = e_2()
                popupInfo.i = true
                val commentPopup: BasePopupView =
                    EditCommentPopup(requireContext(), videoId, CommentSentCallback(binding))
                commentPopup.a = popupInfo
                commentPopup.q()
            }
        }
    }

    //播放器填充数据
    fun setDetails(id: String) {
        val viewModel = detailsViewModel
        val seriesIndex = seriesPos
        // A negative index means no series was chosen, so any play record of this video is taken;
        // otherwise only the record of that series.
        if (seriesIndex < 0) {
            //查找该视频的播放记录
            val builder = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).query()
            // The match is case sensitive, so ids that differ only in case are different videos.
            builder.equal(DBVideoData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            builder.equal(DBVideoData_.isRecord, true)
            // With several matches findFirst takes one; with none a fresh DBVideoData is used.
            viewModel.videoData = builder.build().findFirst() ?: DBVideoData()
        } else {//选集跳转
            val builder = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).query()
            builder.equal(DBVideoData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            builder.equal(DBVideoData_.seriesIndex, seriesIndex.toLong())
            builder.equal(DBVideoData_.isRecord, true)
            // A new record keeps the requested index, so the series list still scrolls to it.
            viewModel.videoData = builder.build().findFirst() ?: DBVideoData(seriesIndex = seriesIndex)
        }
        val collectBuilder = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java).query()
        collectBuilder.equal(DBCollectData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
        // No collection row yields an empty DBCollectData rather than null.
        detailsViewModel.collectData = collectBuilder.build().findFirst() ?: DBCollectData()
        //更新数据
        b().playerRefresh.apply {
            // The callback is built with id, which may differ from the videoId property.
            n1 = SetDetailsCallback(id, this@DetailsFragment)
            G()
        }
    }

    // 加载并展示激励视频广告
    fun loadRewardVideo(position: Int) {
        progressBar.show()
        detailsViewModel.apply {
            // Created on the first call and reused until onDestroy clears it.
            if (rewardVideoAd == null) {
                rewardVideoAd = AdManager(this@DetailsFragment.e())
            }
            rewardVideoAd?.showReward(Api.getReward2(), true, LoadRewardVideoCallback(this@DetailsFragment, position))
        }
    }


    /**
     * The first read needs an attached context; DelCollectPost reads it when building its request.
     */
    internal val uuid by lazy { UuidUtils.getUuid(requireContext()) }
    private val progressBar by lazy {
        BubbleDialog(
            requireContext(),
            "加载中..."
        )
    }

    private val bubbleDialog by lazy {
        BubbleDialog(requireContext(), "收藏中...")
    }

    private fun showDev() {
        val activity = requireActivity()
        val tool = DevTool(activity)
        viewLifecycleOwner.lifecycle.addObserver(tool)
        val setup: (DevTool) -> Unit = {
        }
        setup(tool)
        // The dev panel is added only when tool.c is true; an empty function list leaves the
        // panel's own list unchanged.
        if (tool.c) {
            if (tool.d.size > 0) {
                tool.e.functions = tool.d
            }
            tool.e.c = tool.b
            // State loss is allowed and errors are ignored, so a failed add just shows no panel.
            try {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, tool.e)
                    .commitAllowingStateLoss()
            } catch (ignored: Exception) {
            }
            tool.e.theme = tool.a
        }
    }


}
