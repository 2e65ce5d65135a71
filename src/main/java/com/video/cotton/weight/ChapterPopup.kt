/*
 * Shows the chapters of a SearchRuleData in a side drawer, highlights the current chapter and
 * reports the tapped chapter's index. onCreate copies the chapters into a local list, binds the
 * layout and sets up the list, and adds a toggle that flips the display order. Highlighting and
 * clicks map each item back to its index in data.chapters, so the callback gets that index in
 * either display order.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.video.cotton.bean.SearchRuleChapterData
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.databinding.ChapterPopupBinding
import com.video.cotton.databinding.ChapterPopupItemBinding
import com.wandou.plan.xczj.R

@SuppressLint("ViewConstructor")
class ChapterPopup(context: Context, private var data: SearchRuleData, val onChapterClick: (Int) -> Unit
) : DrawerPopupView(context) {

    private var isReversed: Boolean = false
    /**
     * Reversing replaces this reference, so data.chapters keeps its original order.
     */
    private var chapters = mutableListOf<SearchRuleChapterData>()

    //窗口宽度
    override fun getPopupWidth(): Int {
        // 80% of the app width, for example 1080 gives 864.
        return (com.lxj.xpopup.util.XPopupUtils.getAppWidth(context) * 0.8).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.chapter_popup
    }

    override fun onCreate() {
        chapters.addAll(data.chapters)

        val binding = ChapterPopupBinding.bind(popupImplView)
        binding.sortText = "目录:${chapters.size}章"
        binding.tvSort.throttleClick {
            // The label is set before the flag flips, so it names the order being switched to.
            binding.tvSort.text = if (isReversed) "正序" else "倒序"
            isReversed = !isReversed
            // asReversed gives a reversed view, and reversing twice restores forward order.
            chapters = chapters.asReversed()
            binding.recyclerChapter.models = chapters
        }
        binding.recyclerChapter.linear()
            .setup {
                addType<SearchRuleChapterData>(R.layout.chapter_popup_item)
                onBind {
                    val chapterBinding = getBinding<ChapterPopupItemBinding>()
                    // Positions are taken in data.chapters' order, whichever way the list is shown.
                    chapterBinding.titleView.isSelected = data.chapterPos == data.chapters.indexOf(getModel<SearchRuleChapterData>())
                }
                onClick(R.id.item_chapter) {
                    // indexOf returns the first equal chapter, so duplicate entries report the
                    // first index.
                    onChapterClick(data.chapters.indexOf(getModel<SearchRuleChapterData>()))
                    dismiss()
                }
            }
            .models = chapters

        // This is correct only in forward order, which always holds when the popup opens.
        binding.recyclerChapter.scrollToPosition(data.chapterPos)
    }
}
