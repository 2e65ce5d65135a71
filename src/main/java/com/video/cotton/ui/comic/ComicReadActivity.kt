/*
 * Shows a comic as one vertical list of page images built from the chapters of a SearchRuleData,
 * which arrives as a sticky LiveEventBus event after creation. Scrolling past the end, the chapter
 * buttons and the chapter popup change chapterPos and ask ruleViewModel for that chapter's
 * pictures. isLoading blocks a second request until the chapter-load callback sets it false. Each
 * page change writes chapterPos, pagePos and a time stamp back to ObjectBox. A tap toggles the
 * menus, and a countdown paused and resumed with the lifecycle triggers an interstitial.
 */
package com.video.cotton.ui.comic

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.readutils.BrightnessUtils
import com.lanrorex.novel.weight.ZoomRecyclerView
import com.drake.brv.listener.throttleClick
import com.bumptech.glide.Glide
import com.core.engine.base.EngineActivity
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.logcat.LogCat
import com.drake.net.time.Interval
import com.drake.tooltip.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import com.video.cotton.bean.ComicChapter
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.DBSearchRule
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.databinding.ActivityReadComicBinding
import com.video.cotton.databinding.ComicContentItemBinding
import com.video.cotton.model.Api
import com.video.cotton.ui.game.SearchRuleViewModel
import com.video.cotton.weight.ChapterPopup
import com.video.cotton.weight.RecyclerViewScrollListener
import com.wandou.plan.xczj.R
import app.data.BoxStoreHolder
import glide.ImageHeaders
import io.objectbox.kotlin.query
import java.util.concurrent.TimeUnit

class ComicReadActivity :  EngineActivity<ActivityReadComicBinding>(R.layout.activity_read_comic){

    /**
     * The book being read, with its chapters and its saved chapter and page. Every handler skips
     * its work while this is null.
     */
    var searchRuleData: SearchRuleData? = null
    /**
     * This is the picList index last reported by the scroll listener. The progress seek bar
     * measures from it.
     */
    var currentPicIndex: Int = 0 //当前图片的索引
    /**
     * Set true just before each view-model request and cleared by the load callback. While it is
     * true, every chapter change only shows a toast.
     */
    var isLoading: Boolean = false //是否正在加载章节
    val ruleViewModel: SearchRuleViewModel by lazy {ViewModelProvider(this)[SearchRuleViewModel::class.java] }
    /**
     * All loaded pages of all chapters, in chapter order, and it is the adapter's model list. An
     * index into it is also a list position.
     */
    val picList = ArrayList<ComicChapter>()

    val widthPx: Int by lazy { XPopupUtils.getAppWidth(appCompatActivity) }
    private val topInAnim: Animation by lazy { loadAnimation2(this, R.anim.slide_top_in) }
    private val topOutAnim: Animation by lazy { loadAnimation2(this, R.anim.slide_top_out) }
    private val bottomInAnim: Animation by lazy { loadAnimation2(this, R.anim.slide_bottom_in) }
    private val bottomOutAnim: Animation by lazy { loadAnimation2(this, R.anim.slide_bottom_out) }
    /**
     * The first page change after opening keeps the saved pagePos instead of overwriting it with
     * the visible page's, and every later change overwrites it.
     */
    private var keepPagePos:Boolean = true //保持页面位置
    /** Counts down novelCTime seconds of reading, then asks for an interstitial (off when 0). */
    private val interval by lazy {  Interval(0, 1, TimeUnit.SECONDS, Api.novelCTime.toLong()) }
    /**
     * Rules of type 2, loaded once in initView. Image binding uses them to find request headers.
     */
    val rules = arrayListOf<DBRule>()

    override fun initView() {
        // The boxStore holder is force-unwrapped, so it must be set before this screen opens.
        rules.addAll(BoxStoreHolder.boxStore!!.boxFor(DBRule::class.java).query {
            equal(
                DBRule_.type,2L
            )
        }.find())
        val binding = this.binding
        initImmersionBarWithTitle(binding.topMenu)
        binding.ivBack.throttleClick { finish() }
        // Opens the chapter list from the left. Picking another chapter resets pagePos so the load
        // starts at that chapter's first page.
        binding.tvCategory.throttleClick {
            val searchData = searchRuleData?:return@throttleClick
            XPopup.Builder(appCompatActivity)
                .popupPosition(PopupPosition.Left)
                .asCustom(ChapterPopup(appCompatActivity,searchData) {
                    searchRuleData?.apply {
                        if (isLoading) {
                            toast("正在加载章节")
                        } else if (chapterPos != it){
                            chapterPos = it
                            // With pagePos 0, scrollToPagePos clamps pagePos - 1 to 0 and lands on
                            // the chapter's first picture.
                            pagePos = 0
                            loadCurrentChapter()
                        }else{
                            toast("已经是当前章")
                        }
                    }
                })
                .show()
        }
        // Toggles the brightness panel. While it is open the bottom menu is hidden, and the
        // settings panel is always closed.
        binding.tvLight.throttleClick {
            val controlsVisible = binding.llLight.visibility == View.VISIBLE
            binding.llLight.visibility = if (controlsVisible) View.GONE else View.VISIBLE
            binding.llMenu.visibility = if (controlsVisible) View.VISIBLE else View.GONE
            binding.llSetting.visibility = View.GONE
            binding.tvLight.isSelected = !controlsVisible
            binding.tvSetting.isSelected = false
        }
        // Toggles the settings panel the same way. The brightness panel is always closed, so at
        // most one panel shows.
        binding.tvSetting.throttleClick {
            val controlsVisible = binding.llSetting.visibility == View.VISIBLE
            binding.llLight.visibility = View.GONE
            binding.llMenu.visibility = if (!controlsVisible) View.GONE else View.VISIBLE
            binding.llSetting.visibility = if (!controlsVisible) View.VISIBLE else View.GONE
            binding.tvSetting.isSelected = !controlsVisible
            binding.tvLight.isSelected = false
        }
        // The bar starts at the current brightness, and only changes the user makes are written
        // back.
        binding.sbLight.progress = BrightnessUtils.getBrightness(appCompatActivity)
        binding.sbLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser){
                    BrightnessUtils.setBrightness(appCompatActivity,progress)
                } }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        binding.rgSetting.setOnCheckedChangeListener(ReadSettingCheckedListener(binding))
        binding.rvContent.linear(orientation = RecyclerView.VERTICAL).setup {
            addType<ComicChapter>(R.layout.comic_content_item)
            onBind {
                val binding = getBinding<ComicContentItemBinding>()
                val chapter = getModel<ComicChapter>()
                // Each bind copies the headers of the rule whose title equals sourceName into
                // ImageHeaders.headers before the image request is built. With no matching rule,
                // nothing is added.
                val rule = rules.find { r-> r.title == searchRuleData?.sourceName }
                rule?.let {
                    for (headRule in (rule.searchRule.target as DBSearchRule).headersRule) {
                        ImageHeaders.headers.put(headRule.headKey, headRule.headValue)
                    }
                }
                Glide.with(itemView.context).asBitmap()
                    .load(ImageHeaders.url(chapter.img))
                    .placeholder(2131689475)
                    .error(2131689580)
                    .into(ComicBitmapTarget(binding,this@ComicReadActivity,binding.coverImage))
            }
        }
           binding.rvContent.addOnScrollListener(object : RecyclerViewScrollListener() {
            // Persists progress and updates the chapter label and progress bar for the page now
            // shown. Indices outside picList are ignored.
            override fun onPageChanged(i: Int) {
                if(i<picList.size){
                    currentPicIndex = i
                    val chapter = picList[i]
                    chapter.apply {
                        searchRuleData?.let {
                            // The visible page's chapter becomes the saved chapter, so scrolling
                            // across a chapter boundary moves chapterPos too.
                            it.chapterPos = this.chapterPos
                            if(!keepPagePos){
                                it.pagePos = chapter.pagePos
                            }
                            keepPagePos = false
                            it.time = System.currentTimeMillis()
                            // The whole record is written on every page change.
                            BoxStoreHolder.boxStore!!.boxFor(SearchRuleData::class.java)
                                .put(it)
                        }
                        val str = "$title  $pagePos/$size"
                        binding.tvChapterInfo.text = str
                        binding.sbProgress.progress = pagePos
                        binding.sbProgress.max = size
                    }
                }
            }
            // Reaching the list end loads the next chapter. On the last chapter the increment is
            // undone: with 5 chapters, chapterPos 4 goes to 5, fails the bound and returns to 4.
            override fun onLoadMore() {
                if (isLoading) {
                    toast("正在加载章节")
                    return
                }
                searchRuleData?.apply {
                    chapterPos += 1
                    if (chapterPos < chapters.size){
                        toast("加载下一章")
                        isLoading = true
                        ruleViewModel.getComicContent(chapters[chapterPos])
                    }else{
                        chapterPos -=1
                        toast("章节全部加载完成")
                    }
                }
            }
        })

        // A tap shows or hides the top bar and the bottom menu.
        binding.rvContent.setTouchListener(object : ZoomRecyclerView.Callback {
            override fun onTap(x: Float, y: Float) = toggleMenu()
        })
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Jumps within the current chapter. currentPicIndex minus pagePos is the index
                // just before the chapter's first page, and progress is added to it: index 20 on
                // page 3 with progress 5 gives 22.
                if (fromUser && currentPicIndex < picList.size){
                    val chapter = picList[currentPicIndex]
                    val index = currentPicIndex-chapter.pagePos+progress
                    if (index>=0){
                        binding.rvContent.scrollToPosition(index)
                    }
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) { }

        })
        // Steps back one chapter and starts it at its first page. Below 0 it is clamped to 0 with
        // a toast instead of loading.
        binding.tvPreChapter.throttleClick {
            if (isLoading) {
                toast("正在加载章节")
                return@throttleClick
            }
            searchRuleData?.apply {
                chapterPos -= 1
                pagePos = 0
                if (chapterPos < 0){
                    toast("已经是第一章")
                    chapterPos = 0
                }else{
                    toast("加载上一章")
                    loadCurrentChapter()
                }
            }

        }
        // Steps forward one chapter. Past the last index it is clamped to chapters.size - 1
        // instead of loading.
        binding.tvNextChapter.throttleClick {
            if (isLoading) {
                toast("正在加载章节")
                return@throttleClick
            }
            searchRuleData?.apply {
                chapterPos += 1
                pagePos = 0
                LogCat.e("下一章："+chapterPos)
                if (chapterPos >= chapters.size){
                    toast("已经是最后一章")
                    chapterPos = chapters.size -1
                }else{
                    toast("加载下一章")
                    loadCurrentChapter()
                }
            }
        }

        // When the countdown ends, an interstitial is requested. Its callback resumes and restarts
        // the countdown for the next period.
        interval.finish {
            AdManager(
                activityRef
            ).showInterstitial(Api.interstitial) { _, _, _ ->
                interval.resume()
                interval.start()
            }
        }


    }

    /**
     * Shows or hides the top bar and bottom menu together, each with its slide animation. Hiding
     * also closes both setting panels.
     */
    private fun toggleMenu() {
        val show = binding.topMenu.visibility != View.VISIBLE
        binding.topMenu.visibility = if (show) View.VISIBLE else View.GONE
        binding.topMenu.startAnimation(if (show) topInAnim else topOutAnim)
        binding.llMenu.visibility = if (show) View.VISIBLE else View.GONE
        binding.llMenu.startAnimation(if (show) bottomInAnim else bottomOutAnim)
        if (!show) {
            binding.llLight.visibility = View.GONE
            binding.llSetting.visibility = View.GONE
        }
    }

    /**
     * Scrolls to the start of chapterPos, which is the sum of picture counts of the earlier
     * chapters. It requests pictures only when that chapter has none yet, so an already loaded
     * chapter is just scrolled to. chapterPos must already be a valid index, which every caller
     * ensures.
     */
    private fun loadCurrentChapter(){
        if (isLoading){
            toast("正在加载章节")
            return
        }
        binding.apply {
            searchRuleData?.apply {
                var size = 0
                chapters.forEachIndexed { i, searchRuleChapterData ->
                    if (i<chapterPos){
                        size+=searchRuleChapterData.picList.size
                    }
                }
                rvContent.scrollToPosition(size)
                if (chapters[chapterPos].picList.isEmpty()){
                    isLoading = true
                    ruleViewModel.getComicContent(chapters[chapterPos])
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the sticky observer registered in onPostCreate.
        LiveEventBus.get(SearchRuleData::class.java).removeObserver(stickyObserver)
    }

    override fun onPause() {
        super.onPause()
        // The reading countdown stops while the screen is not in front.
        interval.pause()
    }

    override fun onResume() {
        super.onResume()
        // A novelCTime of 0 keeps the countdown off.
        if (Api.novelCTime > 0) {
            interval.resume()
            interval.start()
        }
    }

    override fun onPostCreate() {
        // Being sticky, this still delivers a SearchRuleData posted before the screen opened. It
        // is bound to the activity's lifecycle.
        LiveEventBus.get(SearchRuleData::class.java).observeSticky(appCompatActivity, stickyObserver)
    }

    /**
     * The observer is created with the activity instance, before onPostCreate registers it.
     */
    private val stickyObserver = ComicDataObserver(this@ComicReadActivity)

    /** Chapter loads answered by the view model, observed once for this screen. */
    var chapterObserver: androidx.lifecycle.Observer<com.video.cotton.bean.SearchRuleChapterData?>? = null

    companion object {
        /**
         * Loads an animation resource for the lazy slide animations above.
         */
        fun loadAnimation2(activity: ComicReadActivity, res: Int): Animation {
            return AnimationUtils.loadAnimation(activity,res)
        }
    }
}
