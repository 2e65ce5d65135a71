/*
 * Holds one search result as an ObjectBox entity that can also be posted as a LiveEventBus event.
 * Stored fields keep reading progress and time, while the chapter list and the selection flags
 * live only in memory and refresh bound views when set.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.jeremyliao.liveeventbus.core.LiveEvent
import com.video.cotton.BR
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * An id of 0 lets ObjectBox assign a new id on put, and because chapters is transient the list is
 * never stored with the row.
 */
@Entity
data class SearchRuleData(
    @Id
    var id : Long = 0,//id
    var title: String = "",//标题
    var img: String = "",//图片
    var author: String = "未知",//作者
    var intro: String = "暂无简介",//简介
    var detailsUrl: String="",//详情Url
    var sourceName:String="",//源名称
    var chapterPos:Int=0,//章节记录
    var pagePos:Int=0,//分页记录
    var time:Long=0,//时间
    @Transient
    var chapters: MutableList<SearchRuleChapterData> = mutableListOf(),//章节列表
    ):BaseObservable(),LiveEvent{
    /**
     * The selection flags are transient too, so a reloaded entity starts unchecked and hidden.
     */
    @Transient
    @get:Bindable
    var checked:Boolean =false
    set(value) {
        field=value
        // This BR id must match the bindable getter, or bound views will not refresh.
        notifyPropertyChanged(BR.checked)
    }
    @Transient
    @get:Bindable
    var showCheck:Boolean = false
    set(value) {
        field=value
        notifyPropertyChanged(BR.showCheck)
    }
}
