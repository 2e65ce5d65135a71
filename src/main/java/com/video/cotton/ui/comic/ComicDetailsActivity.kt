/*
 * Shows a comic's details and chapter grid, starts or resumes reading, and adds the comic to or
 * removes it from the bookshelf store. The SearchRuleData from the launch bundle is the shared
 * state. onResume copies saved progress into it by detailsUrl, then asks SearchRuleViewModel for
 * chapters while none are loaded, and the comicData observer fills the grid. Every route into the
 * reader posts this object on LiveEventBus before opening ComicReadActivity, so the reader sees
 * the current chapterPos and pagePos.
 */
package com.video.cotton.ui.comic

import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.video.cotton.bean.SearchRuleChapterData
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.bean.SearchRuleData_
import com.video.cotton.databinding.ActivityComicDetailsBinding
import com.video.cotton.databinding.ChapterItemBinding
import com.video.cotton.ui.game.SearchRuleViewModel
import com.video.cotton.weight.ChapterPopup
import com.wandou.plan.xczj.R
import io.objectbox.query.QueryBuilder
import app.data.BoxStoreHolder

class ComicDetailsActivity : EngineActivity<ActivityComicDetailsBinding>(R.layout.activity_comic_details) {
    private val data: SearchRuleData by bundle()
    private val ruleViewModel by lazy { ViewModelProvider(this)[SearchRuleViewModel::class.java] }
    /**
     * Stays empty until the observer gets a non-empty result, and onResume requests chapters again
     * on every resume while it is empty.
     */
    private var chapters: List<SearchRuleChapterData> = mutableListOf()

    override fun onPostCreate() {
        binding.apply {
            ruleViewModel.comicData.observe(activity) {
                searchRule = data
                if (it.chapters.isNotEmpty()) {
                    binding.stateComic.showContent()
                    chapters = data.chapters
                    binding.recyclerComic.bindingAdapter.models = chapters
                    binding.subtitle = "共${chapters.size}章"
                    // chapterPos may already hold progress restored in onResume, so the grid opens
                    // on the saved chapter.
                    binding.recyclerComic.scrollToPosition(data.chapterPos)
                } else {
                    binding.stateComic.showEmpty()
                }
            }
        }
    }

    override fun initView() {
        binding.apply {
            searchRule = data
            chapterLabel = "开始阅读"
            initImmersionBarWithTitle(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            recyclerComic.grid(14).divider {
                setDivider(20)
                orientation = DividerOrientation.HORIZONTAL
                startVisible = true
                endVisible = true
            }.setup {
                addType<SearchRuleChapterData>(R.layout.chapter_item)
                onBind {
                    val chapterItemBinding = getBinding<ChapterItemBinding>()
                    // Marks the cell whose list position equals chapterPos as selected, so the
                    // current chapter stands out.
                    chapterItemBinding.titleView.isSelected = data.chapterPos == modelPosition
                }
                onClick(R.id.ll_comic_item) {
                    if (data.chapters.isNotEmpty()) {
                        val model = getModel<SearchRuleChapterData>(modelPosition)
                        // The page is kept only when the same chapter is reopened. For example,
                        // with chapterPos 3 and pagePos 12, tapping chapter 3 resumes at page 12,
                        // while tapping chapter 5 starts at page 0.
                        if (data.chapterPos != model.pos) {
                            data.pagePos = 0
                        }
                        data.chapterPos = model.pos
                        // Posting comes before opening the reader because the reader gets this
                        // state through the bus, not through intent extras.
                        LiveEventBus.get(SearchRuleData::class.java).post(data)
                        openActivity<ComicReadActivity>()
                    } else {
                        toast("暂无章节")
                    }
                }
            }
            llChapter.throttleClick {
                XPopup.Builder(activity)
                    .popupPosition(PopupPosition.Left)
                    .asCustom(ChapterPopup(activity, data) { index ->
                        // Picking another chapter starts it from its first page
                        val chapterPos: Int = data.chapterPos
                        // index is the chapter picked in the popup, and it follows the same reset
                        // rule as a grid tap.
                        if (chapterPos != index) {
                            data.chapterPos = index
                            data.pagePos = 0
                        }
                        LiveEventBus.get(SearchRuleData::class.java).post(data)
                        openActivity<ComicReadActivity>()
                    })
                    .show()
            }
            // Opens at the stored chapterPos and pagePos unchanged, so it either starts reading or
            // continues from saved progress.
            tvReadComic.throttleClick {
                if (data.chapters.isNotEmpty()) {
                    LiveEventBus.get(SearchRuleData::class.java).post(data)
                    openActivity<ComicReadActivity>()
                } else {
                    toast("暂无章节")
                }
            }
            tvAddShelf.throttleClick {
                var chapterLabel = ""
                // An id above zero means the comic is stored. Removing it resets id to 0 so that a
                // later put inserts a new record, and put returns the id it assigned.
                if (data.id > 0) {
                    BoxStoreHolder.boxStore!!.boxFor(SearchRuleData::class.java).remove(data.id)
                    data.id = 0
                    chapterLabel = "加书架"
                } else {
                    // Also stores the current chapterPos and pagePos, which onResume later reads
                    // back as saved progress.
                    data.id = BoxStoreHolder.boxStore!!.boxFor(SearchRuleData::class.java).put(data)
                    chapterLabel = "在书架"
                }
                tvAddShelf.text = chapterLabel
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // Restore the reading progress saved on the bookshelf
            val query = BoxStoreHolder.searchRuleBox().query()
                .equal(SearchRuleData_.detailsUrl, data.detailsUrl, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            val savedData = query.findFirst()
            // No stored record means the comic is not on the shelf, so both labels reset even if
            // an earlier resume had set them.
            if (savedData == null) {
                chapterLabel = "开始阅读"
                tvAddShelf.text = "加书架"
            } else {
                // Saved progress is copied only when pagePos is zero or more; otherwise the labels
                // keep their earlier values.
                if (savedData.pagePos >= 0) {
                    data.id = savedData.id
                    data.chapterPos = savedData.chapterPos
                    data.pagePos = savedData.pagePos
                    // The saved intro is copied too, so the stored copy replaces the one from the
                    // bundle.
                    data.intro = savedData.intro
                    chapterLabel = "继续阅读"
                    tvAddShelf.text = "在书架"
                }
            }
            if (chapters.isEmpty()) {
                // If no rule matches the source name, nothing is fetched and the state view keeps
                // its current display.
                val boxData = BoxStoreHolder.findRuleByTitle(data.sourceName)
                if (boxData != null) {
                    stateComic.showLoading()
                    ruleViewModel.getChapter(boxData, data)
                }
            }
        }
    }
}
