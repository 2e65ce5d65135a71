/*
 * Shared app-wide state for the novel reader, kept in memory delegates and lost on process
 * restart, plus regexes for cleaning scraped titles and author text.
 */
package com.video.cotton.model.novel

import java.util.ArrayList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.text.Regex

@Suppress("unused")
object AppConstant {
    /** Books the change-source search found for the open book (cleared when the reader closes). */
    val entries = ArrayList<com.video.cotton.bean.novel.DBBook>()
    /**
     * Delegate that returns whatever was last assigned, starting from the given initial value.
     */
    private class Property<T>(initial: T) :
        ReadWriteProperty<Any, T> {
        private var value = initial
        override fun getValue(thisRef: Any, property: KProperty<*>) = value
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            this.value = value
        }
    }
    /**
     * The initial did is computed once, when the object is first initialized, e.g. millis 1000
     * plus a random 42 gives "1042".
     */
    @Suppress("Unused")
    var pushKey:String by Property("")
    // 生成随机did
    @Suppress("Unused")
    var did: String by Property(
        ( System.currentTimeMillis() + (0..9000).random()).toString()
    )

    /**
     * Lazily matches text up to the first "作者" label with a half- or full-width colon, or "一by".
     */
    val authorPrefixRegex = Regex(".*?作\\s*?者[:：]|一by")

    /**
     * Alternatives are removed independently, so several can be stripped from one title.
     */
    val titleCleanRegex = Regex("[《》]|全集|作\\s*?者[:：\\u4E00-\\u9FA5]+|（手机版）|全文免费阅读|全文阅读|txt下载|免费阅读全文_九桃小说|_九桃小说")

    // 书籍目录地址
    val indexPageRegex = Regex("/index.html|/index.htm")
}
