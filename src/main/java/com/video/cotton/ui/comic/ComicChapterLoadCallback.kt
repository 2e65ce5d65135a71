/*
 * Handles the result of a chapter-content request for ComicReadActivity. On success it rebuilds
 * the activity's flat picture list from every chapter in order, gives it to the list adapter, and
 * scrolls to the saved page. A null or empty result only shows a toast.
 */
package com.video.cotton.ui.comic

import com.drake.brv.utils.bindingAdapter
import com.drake.logcat.LogCat
import com.drake.net.utils.scopeLife
import com.drake.tooltip.toast
import com.video.cotton.bean.SearchRuleChapterData
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.databinding.ActivityReadComicBinding
import kotlin.jvm.internal.Ref

/**
 * 章节加载完成的回调
 */
internal class ComicChapterLoadCallback(
    private val activity: ComicReadActivity,
    private val binding: ActivityReadComicBinding,
    private val searchRule: SearchRuleData
) :
    Function1<SearchRuleChapterData?, Unit> {
    override fun invoke(data: SearchRuleChapterData?) {
        // isLoading is cleared before anything else, so any result, including a failure, lets the
        // next chapter request run.
        activity.isLoading = false
        if (data!=null){
            LogCat.e("picList:"+data.picList.size)
            if (data.picList.isNotEmpty()){
                binding.stateComic.showContent()
                activity.picList.clear()
                // This counts the pictures in the chapters before chapterPos, which is the list
                // index where the current chapter starts; two earlier chapters of 10 and 8
                // pictures give 18.
                val size = Ref.IntRef()
                searchRule.apply {
                    chapters.forEachIndexed { i, searchRuleChapterData ->
                        if (i<chapterPos){
                            size.element+=searchRuleChapterData.picList.size
                        }
                        activity.picList.addAll(searchRuleChapterData.picList)
                    }
                }
                binding.rvContent.bindingAdapter.models = activity.picList
                activity.scopeLife {
                    scrollToPagePos(size, searchRule, activity, binding)
                }
            }else{
                toast("加载失败了")
            }
        }else{
            // On a null result chapterPos moves back by one, so the saved position does not stay
            // on the chapter that failed to load.
            activity.searchRuleData?.let { it.chapterPos -=1}
            toast("加载失败")
        }
    }

}
