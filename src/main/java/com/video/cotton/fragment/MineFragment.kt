/*
 * Builds the profile screen: a list of recent watch records, a four-column shortcut grid, login,
 * invite binding and sharing. initView wires the click handlers and adapters each time the view is
 * created, and registers observers on the activity-wide MainViewModel. onResume refreshes the
 * login state and the ad-free counter, reloads up to six of the newest records from the box store,
 * and loads a native ad if its container is empty. One AdManager is created on first need, either
 * by the feedback reward path or by onResume. It is shared by both and destroyed in onDestroy.
 */
package com.video.cotton.fragment

import ads.AdManager
import android.content.Intent
import app.data.BoxStoreHolder.boxStore
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.listener.throttleClick
import com.drake.serialize.intent.openActivity
import com.bumptech.glide.Glide
import com.core.engine.R as EngineR
import com.core.engine.base.EngineLazyFragment
import com.core.video.videoplayer.player.BaseVideoView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.tooltip.dialog.BubbleDialog
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.UserGirdBean
import com.video.cotton.databinding.FragmentMineBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.AboutActivity
import com.video.cotton.ui.CollectActivity
import com.video.cotton.ui.DownActivity
import com.video.cotton.ui.FeedBackActivity
import com.video.cotton.ui.LoginActivity
import com.video.cotton.ui.MainViewModel
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RecordActivity
import com.video.cotton.ui.comic.ComicRecordActivity
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.weight.AdTipPopup
import com.video.cotton.weight.InvitationPopup
import com.wandou.plan.xczj.R
import player.PlayerManager

class MineFragment : EngineLazyFragment<FragmentMineBinding>(R.layout.fragment_mine) {
    /**
     * Survives view recreation because it lives on the fragment, not the view; released only in
     * onDestroy.
     */
    private var adHelper: AdManager? = null
    /**
     * Scoped to the host activity, so share and bind state come from the same instance the
     * activity's other screens use.
     */
    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * Created on first show; the feedback reward flow shows it and the reward callback dismisses
     * it.
     */
    private val progressDialog by lazy { BubbleDialog(requireActivity(), "加载中...") }
    override fun initView() {
        binding.run {
            llMore.throttleClick {
                openActivity<RecordActivity>()
            }
            ivSetting.throttleClick {
                openActivity<AboutActivity>()
            }
            recyclerRecord.linear()
                .divider {
                    setDivider(10, true)
                }.setup {
                    // Each record row opens the player for that record's videoId.
                    addType<DBVideoData>(R.layout.record_user_item)
                    onClick(R.id.user_record_item) {
                        getModel<DBVideoData>().run {
                            // Stop any current playback before opening the player
                            PlayerManager.getInstance().pause()
                            PlayerManager.getInstance().release()
                            // Casting is switched off so the newly opened player starts locally
                            // rather than continuing a cast session.
                            BaseVideoView.isCasting = false
                            openActivity<PlayActivity>(
                                "videoId" to this.videoId
                            )
                        }
                    }
                }
            // gridItems is a fragment field that outlives the view, so without this clear a
            // recreated view would append a second set of five shortcuts.
            gridItems.clear()
            gridItems.add(UserGirdBean(R.mipmap.ic_collect, "我的收藏"))
            gridItems.add(UserGirdBean(R.mipmap.ic_wallet, "我的下载"))
            gridItems.add(UserGirdBean(R.mipmap.ic_comic_list, "漫画记录"))
            gridItems.add(UserGirdBean(R.mipmap.ic_novel_record, "小说记录"))
            gridItems.add(UserGirdBean(R.mipmap.ic_contact, "留言求片"))
            recyclerCommon.grid(4)
                .divider {
                    setDivider(20, true)
                    orientation = DividerOrientation.GRID
                }.setup {
                    addType<UserGirdBean>(R.layout.user_gird_item)
                    onClick(R.id.user_item) {
                        // Positions follow the insertion order above, so reordering the adds means
                        // reordering these branches; for example position 4 is the fifth item,
                        // "留言求片", which goes through a reward ad instead of opening directly.
                        when (layoutPosition) {
                            0 -> openActivity<CollectActivity>()
                            1 -> openActivity<DownActivity>()
                            2 -> openActivity<ComicRecordActivity>()
                            3 -> openActivity<NovelActivity>()
                            4 -> {
                                XPopup.Builder(requireContext())
                                    .asCustom(
                                        AdTipPopup(
                                            context = requireContext(),
                                            type = 4
                                        ) {
                                            // Covers the wait while the reward ad loads.
                                            progressDialog.show()
                                            // Reuses the instance onResume may already have
                                            // created for the native ad.
                                            if (adHelper == null) {
                                                adHelper = AdManager(hostActivityRef)
                                            }
                                            adHelper?.run {
                                                showReward(
                                                    Api.reward,
                                                    true
                                                ) { rewarded ->
                                                    // The loading bubble shown before the reward ad is
                                                    // dismissed only in this callback, before
                                                    // opening feedback once rewarded.
                                                    progressDialog.dismiss()
                                                    // When the reward is not earned, the popup closes
                                                    // and nothing opens.
                                                    if (rewarded) openActivity<FeedBackActivity>(
                                                        "typePos" to 1
                                                    )
                                                }
                                            }
                                        }
                                    ).show()
                            }
                        }
                    }
                }.models = gridItems



            tvLogin.throttleClick {
                openActivity<LoginActivity>()
            }
            tvBind.throttleClick {
                XPopup.Builder(requireContext()).asCustom(InvitationPopup(requireContext(), mainViewModel)).show()
            }
            llShare.throttleClick {
                // Sent as plain text through the system chooser, so any app that accepts text can
                // receive it.
                val shareUrl = Api.shareUrl
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl), "软件分享"))
            }
            // These observers use the view's lifecycle, so each new view replaces the old ones.
            mainViewModel.getShareLive().observe(viewLifecycleOwner) {
                // Example: switch 1, user_share_count 2, compulsory_share_count 3 gives a visible
                // button reading "绑定邀请码"; with a count of 3 of 3 it reads "已绑定"; a switch of 0
                // hides it.
                tvBind.isVisible = it.compulsory_share_switch > 0
                tvBind.text =
                    if (it.user_share_count < it.compulsory_share_count) "绑定邀请码" else "已绑定"

            }
            // Only a true result changes the label; false leaves the share-based text in place.
            mainViewModel.getBindLive().observe(viewLifecycleOwner) {
                if (it) {
                    tvBind.text = "已绑定"
                }
            }
        }
    }

    /**
     * Tied to the fragment rather than the view, matching adHelper's lifetime.
     */
    override fun onDestroy() {
        adHelper?.destroy()
        adHelper = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            // Re-applied on every resume so the status bar styling is restored when returning to
            // this screen.
            ImmersionBar.with(this@MineFragment, false)
                .statusBarView(stateView)
                .statusBarDarkFont(true)
                .navigationBarColor(EngineR.color.white)
                .init()
            val userinfo = Api.userinfo
            // A non-empty token counts as logged in and shows the avatar and nickname; otherwise
            // the launcher icon and a login prompt are shown.
            tvLogin.text = if (userinfo.token.isNotEmpty()) {
                Glide.with(requireActivity()).load(userinfo.avatar).into(ivAvatar)
                userinfo.user_nick_name
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_launcher_round)
                "登录/注册"
            }
            // Example: adLookCount 3 shows "(3/5)"; 5 or more shows the activated text.
            if (Api.adLookCount < 5) {
                tvForgetPwd.text = "看激励视频免广告(${Api.adLookCount}/5)"
            } else {
                tvForgetPwd.text = "看激励视频免广告(已激活)"
            }
            // Throws if the store holder has not been initialised before this screen resumes.
            val dbVideoNewest = boxStore!!.boxFor(DBVideoData::class.java)
            val quest = dbVideoNewest.query().run {
                equal(DBVideoData_.isRecord, true)
                orderDesc(DBVideoData_.createTime)
                build()
            }
            // Loads every matching record, then take(6) keeps the first six; since results are
            // sorted newest first, ten records yield the six most recent by createTime.
            val dataList = quest.find()
            val resList = dataList.take(6)
            if (resList.isNotEmpty()) {
                tvTop.isVisible = true
                recyclerRecord.models = resList
            } else {
                tvTop.isGone = true
            }
            // Checking for existing children prevents a second native ad from being added on each
            // resume.
            if (frAdContent.childCount <= 0) {
                if (adHelper == null) {
                    adHelper = AdManager(hostActivityRef)
                }
                adHelper?.loadNativeAd(Api.native, frAdContent, null)
            }
        }
    }

    /**
     * Filled in initView and handed to the grid adapter as its models.
     */
    private val gridItems: ArrayList<UserGirdBean> = arrayListOf()
}
