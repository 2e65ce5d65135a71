/*
 * Runs a video's details screen: a list whose header item holds a horizontal episode row, followed
 * by comment items, plus a button for writing a comment. setDetails looks up the stored play
 * record and favourite for a video id in ObjectBox, puts them into the activity-scoped view model,
 * then reloads the page with a callback bound to that id. showDetails takes a loaded detail,
 * merges it with the record and starts playback. loadVideo reuses this path for another video. The
 * episode row is redrawn both when the header is bound and whenever changeData fires, through
 * headerBinding.
 */
package com.video.cotton.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.toast
import com.core.engine.base.EngineLazyFragment
import com.drake.debugkit.DevTool
import com.drake.logcat.LogCat
import com.drake.serialize.intent.bundle
import com.drake.statelayout.Status
import com.drake.tooltip.dialog.BubbleDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupPosition
import com.video.cotton.bean.Comment
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBCollectData_
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.Detail
import com.video.cotton.bean.DetailsBean
import com.video.cotton.bean.SeriesData
import com.video.cotton.databinding.DetailsHeaderBinding
import com.video.cotton.databinding.FragmentDetailsBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.DetailsViewModel
import com.video.cotton.weight.EditCommentPopup
import com.video.cotton.weight.IntroductionPopup
import com.video.cotton.weight.SeriesPopup
import com.video.cotton.weight.SeriesRightPopup
import com.video.cotton.weight.SourcePopup
import com.wandou.plan.xczj.R
import io.objectbox.query.QueryBuilder
import ads.AdManager
import ui.click.PlayerEventListener
import app.data.BoxStoreHolder
import app.data.UuidUtils

class DetailsFragment :
    EngineLazyFragment<FragmentDetailsBinding>(R.layout.fragment_details) {

    /*详情页参数：videoId、是否直播、选集位置*/
    private var videoId: String by bundle()
    val isLive: Boolean by bundle()
    // -1 表示未指定选集
    val seriesPos: Int by bundle(-1)
    // The activity's instance, shared with PlayActivity.
    internal val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(requireActivity())[DetailsViewModel::class.java]
    }

    /**
     * Set when the header view holder is created and null until then, so the changeData observer
     * does nothing before the list has built its header.
     */
    var headerBinding: DetailsHeaderBinding? = null
    /**
     * Built on the first loadRewardVideo call and reused after that; destroyed and cleared in
     * onDestroy.
     */
    var rewardVideoAd: AdManager? = null

    /**
     * Holds the id shown before loadVideo switched videos; it stays empty until the first switch.
     */
    internal var lastVideoId = "" //上一个videoId

    // 选集位置只对最初打开的视频有效
    private var seriesPosApplies = true

    override fun onDestroy() {
        // The field is nulled after destroy, so a later loadRewardVideo builds a new manager
        // instead of using a destroyed one.
        rewardVideoAd?.destroy()
        rewardVideoAd = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.playerRefresh.apply {
            // Only a page left in the error state reloads on resume; a loaded or loading page is
            // left alone.
            if (stateLayout?.status == Status.ERROR) {
                refresh()
            }
        }
    }

    override fun initData() {
        // setDetails fills viewModel.videoData and collectData right away, and the observer below
        // reads videoData.
        this.setDetails(videoId)
        // Each change redraws the episode row from viewModel.detail and scrolls to
        // videoData.seriesIndex. FunctionObserver makes the observer compare equal by the lambda
        // it wraps.
        viewModel.changeData.observe(this, FunctionObserver {
            LogCat.e("change:$it")
            headerBinding?.let { header ->
                header.recyclerSeries.models = viewModel.detail.seriesList
                header.recyclerSeries.scrollToPosition(viewModel.videoData.seriesIndex)
            }
        })
        // The controller is held through a reference; if it is missing or cleared, no listener is
        // set and the player cannot open the episode popup.
        viewModel.controllerRef?.get()?.setVodControlListener(object : PlayerEventListener {
            // 打开右侧选集弹窗
            override fun selectWorksListener() {
                // Throws if the fragment is no longer attached, before any popup is built.
                requireContext()
                val popupInfo = PopupInfo()
                // The popup slides in from the right edge with no shadow and leaves no room for
                // the status or navigation bar.
                popupInfo.hasStatusBar = false
                popupInfo.hasNavigationBar = false
                popupInfo.hasShadowBg = false
                popupInfo.popupPosition = PopupPosition.Right
                val popupView: BasePopupView = SeriesRightPopup(requireContext(), viewModel)
                popupView.popupInfo = popupInfo
                popupView.show()
            }
        })
    }

    override fun initView() {
        binding.let { binding ->
            binding.btDebug.throttleClick {
                showDev()
            }
            binding.playerRecycler.apply {
                linear()
                setup {
                    val adapter = this
                    // Items are told apart by model class: a DetailsBean gets the header layout, a
                    // Comment gets the comment row.
                    adapter.addType<DetailsBean>(R.layout.details_header)
                    adapter.addType<Comment>(R.layout.item_comment)
                    //保存头部布局的绑定，供选集列表刷新使用
                    adapter.onCreate {
                        // Only the header holder keeps its binding. Its nested list is set up once
                        // here, and tapping an episode passes that episode's model position to
                        // nextSeries.
                        if (it == R.layout.details_header) {
                            headerBinding = getBinding<DetailsHeaderBinding>().also { header ->
                                header.recyclerSeries.linear(RecyclerView.HORIZONTAL).setup {
                                    addType<SeriesData>(R.layout.item_series)
                                    onClick(R.id.fr_series) { viewModel.nextSeries(modelPosition) }
                                }
                            }
                        }
                    }
                    adapter.onBind {
                        if (itemViewType == R.layout.details_header) {
                            val header = getBinding<DetailsHeaderBinding>()
                            // The favourite icon is selected only when collectData.id is above
                            // zero, which ObjectBox gives an entity once it is stored.
                            header.collectIcon.isSelected = viewModel.collectData.id > 0
                            // This is the same redraw the changeData observer does, so a rebound
                            // header shows the current episode list and position.
                            header.recyclerSeries.models = viewModel.detail.seriesList
                            header.recyclerSeries.scrollToPosition(viewModel.videoData.seriesIndex)
                        }
                    }
                    adapter.onClick(R.id.ll_change) {
                        SourcePopup(requireContext(), viewModel).show()
                    }
                    //item点击
                    adapter.onClick(R.id.rl_item) {
                        SeriesPopup(requireContext(), viewModel) {}.show()
                    }
                    //收藏按钮
                    adapter.onClick(R.id.ll_collect, block = CollectClick(this@DetailsFragment))
                    //下载按钮
                    adapter.onClick(R.id.ll_download, block = DownloadClick(this@DetailsFragment))
                    //分享按钮
                    adapter.onClick(R.id.ll_share, block = ShareClick(this@DetailsFragment))
                    //催更操作
                    adapter.onClick(R.id.tv_cui, block = AdClick(this@DetailsFragment))
                    //问题反馈点击
                    adapter.onClick(R.id.ll_feedback, block = FeedbackClick(this@DetailsFragment))
                    adapter.onClick(R.id.rl_intro) {
                        IntroductionPopup(requireContext(), viewModel.detail).show()
                    }
                }
            }

            binding.llComment.throttleClick {
                requireContext()
                val popupInfo = PopupInfo()
                val commentPopup: BasePopupView =
                    EditCommentPopup(requireContext(), videoId, CommentAddCallback(binding))
                commentPopup.popupInfo = popupInfo
                commentPopup.show()
            }
        }
    }

    //播放器填充数据
    fun setDetails(id: String) {
        // seriesPos counts only until loadVideo clears seriesPosApplies. For example, if the
        // screen opens with seriesPos 3, the first call looks for the record of episode 3; after
        // loadVideo the index is -1 and any record of the new id is used.
        val seriesIndex = if (seriesPosApplies) seriesPos else -1
        if (seriesIndex < 0) {
            //查找该视频的播放记录
            val builder = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).query()
            builder.equal(DBVideoData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            builder.equal(DBVideoData_.isRecord, true)
            viewModel.videoData = builder.build().findFirst() ?: DBVideoData()
        } else {//选集跳转
            val builder = BoxStoreHolder.boxStore!!.boxFor(DBVideoData::class.java).query()
            builder.equal(DBVideoData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            builder.equal(DBVideoData_.seriesIndex, seriesIndex.toLong())
            builder.equal(DBVideoData_.isRecord, true)
            // With an episode asked for, the record must also match that seriesIndex. If none
            // matches, a new record starts at that index, e.g. DBVideoData(seriesIndex = 3).
            viewModel.videoData = builder.build().findFirst() ?: DBVideoData(seriesIndex = seriesIndex)
        }
        val collectBuilder = BoxStoreHolder.boxStore!!.boxFor(DBCollectData::class.java).query()
        collectBuilder.equal(DBCollectData_.videoId, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
        // The favourite is matched by video id alone; without a match, a blank DBCollectData
        // leaves the header icon unselected.
        viewModel.collectData = collectBuilder.build().findFirst() ?: DBCollectData()
        //更新数据
        binding.playerRefresh.apply {
            // The refresh handler for this id is set before showLoading, so the page load that
            // follows fetches this video.
            onRefresh(SetDetailsCallback(id, this@DetailsFragment))
            showLoading()
        }
    }

    // 加载并展示激励视频广告
    fun loadRewardVideo(position: Int) {
        // The loading dialog appears before the ad is requested.
        progressBar.show()
        viewModel.apply {
            if (rewardVideoAd == null) {
                // Built once from the fragment's activityRef. RewardVideoCallback receives the
                // position that was passed in.
                rewardVideoAd = AdManager(this@DetailsFragment.activityRef)
            }
            rewardVideoAd?.showReward(Api.reward, true, RewardVideoCallback(this@DetailsFragment, position))
        }
    }


    /**
     * Read once on first use and needs an attached fragment; DelCollectPost sends it as the uuid
     * parameter.
     */
    internal val uuid by lazy { UuidUtils.getUuid(requireContext()) }
    internal val progressBar by lazy {
        // Created on first use and reused for every later show.
        BubbleDialog(
            requireContext(),
            "加载中..."
        )
    }

    internal val bubbleDialog by lazy {
        BubbleDialog(requireContext(), "收藏中...")
    }

    private fun showDev() {
        val activity = requireActivity()
        val tool = DevTool(activity)
        // The tool observes the view lifecycle, so it follows the view rather than the fragment.
        viewLifecycleOwner.lifecycle.addObserver(tool)
        val setup: (DevTool) -> Unit = DevToolConfig(this)
        setup(tool)
        tool.show()
    }



    /** Opens another video in this screen: its record, favourite and detail are loaded anew. */
    fun loadVideo(id: String) {
        // The order matters here. The old id is saved before videoId changes, and seriesPosApplies
        // is cleared before setDetails so the first screen's seriesPos is never applied to another
        // video.
        lastVideoId = videoId
        videoId = id
        seriesPosApplies = false
        setDetails(id)
    }

    /** Takes the loaded detail into the view model, resumes the record's episode and starts it. */
    internal fun showDetails(detail: Detail) {
        val record = viewModel.videoData
        viewModel.detail = detail
        // The detail takes its episode index from the record, and the record takes the id, title
        // and picture from the detail.
        detail.seriesIndex = record.seriesIndex
        record.videoId = videoId
        record.title = detail.title
        record.pic = detail.pic
        // detailsData is posted before the address check, so the page shows the detail even when
        // there is nothing to play.
        viewModel.detailsData.value = detail
        // With no play addresses the method stops after the toast, and the record's episode index
        // and name stay unchanged.
        if (detail.curPlayer.datas.isEmpty()) return toast("暂无播放地址")
        record.seriesIndex = detail.seriesIndex
        // A null seriesName on the detail is stored as an empty string.
        record.seriesName = detail.seriesName ?: ""
        detail.curSeries.run { viewModel.playVideo(play_url, m3u8api, timestamp, 0) }
    }

    //提交催更新
    fun putCui() {
        val model = viewModel
        scopeNetLife {
            // Joins the record's title and episode name with the current source name. For example,
            // title A, episode 2 and source B give "A-2_B_" followed by the fixed suffix.
            val content = model.videoData.title + "-" + model.videoData.seriesName + "_" +
                    model.detail.curPlayer.name + "_催更新"
            // Runs in a scope tied to the fragment's lifecycle. await suspends until the reply
            // comes, and the reply's msg is then shown as a toast.
            val result = postEmpty(Api.feedbackUrl, null, PostContentCallback(content)).await()
            toast(result.msg)
        }
    }

}
