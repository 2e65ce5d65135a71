package com.lanrorex.novel.page

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.lanrorex.novel.bean.NovelBean
import com.lanrorex.novel.bean.NovelTxtChapter
import setting.ReadSettingManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lays a book's chapters out into pages for a [PageView] and turns pages. Subclasses say where the
 * chapters and their text come from. A chapter without text is asked for through
 * [PageChangeListener.onRequestChapter]; [openChapter] shows it once it has arrived.
 */
abstract class PageLoader(@JvmField var mPageView: PageView?, @JvmField val mCollBook: NovelBean) {

    interface PageChangeListener {
        fun onChaptersLoaded(p: List<NovelTxtChapter>?)
        fun onPageCountChanged(i1: Int)
        fun onPageChanged(progress: Int)
        fun onChapterChanged(chapterIndex: Int)
        fun onRequestChapter(chapters: List<NovelTxtChapter>?, bookChapter: NovelTxtChapter)
    }

    /** What [saveRecord] hands over: chapter index, page index, book url and the chapter's title. */
    class Record(val chapter: Int, val pagePos: Int, val bookUrl: String, val readPro: String)

    @JvmField var mChapterList: MutableList<NovelTxtChapter> = ArrayList()
    @JvmField var mSettingManager: ReadSettingManager = ReadSettingManager.getInstance()
    @JvmField var mPageMode: PageMode = mSettingManager.getPageMode()
    var mPageStyle: PageStyle = mSettingManager.getPageStyle()

    var pageChangeListener: PageChangeListener? = null
        set(value) {
            field = value
            if (isChapterListReady) value?.onChaptersLoaded(mChapterList)
        }
    private var lastError: Boolean? = null
    /** Told `true` when a chapter can't be loaded; set after a failure, it is told at once. */
    var errorCallback: ((Any?) -> Unit)? = null
        set(value) {
            field = value
            lastError?.let { value?.invoke(it) }
        }

    @JvmField var mStatus = STATUS_LOADING
    val status get() = mStatus
    @JvmField var mCurChapterPos = mCollBook.chapter
    val chapterPos get() = mCurChapterPos
    var isChapterListReady = false
    /** A chapter has been laid out and shown. */
    var isPrepared = false
    var batteryLevel = 100
    val pageView get() = mPageView

    @JvmField var mTextSize = mSettingManager.getTextSize()
    @JvmField var mTitleSize = mTextSize + mTextSize / 4
    @JvmField val mTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = mTextSize.toFloat() }
    @JvmField val mTitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = mTitleSize.toFloat(); isFakeBoldText = true }
    private val tipPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    @JvmField var mCurPageList: List<TxtPage>? = null
    @JvmField var mPrePageList: List<TxtPage>? = null
    @JvmField var mNextPageList: List<TxtPage>? = null
    @JvmField var mCurPage: TxtPage? = null
    private var pendingPage = mCollBook.pagePos
    private var pageBg = 0
    /** The requested text of the current chapter was reported fetched. */
    private var fetched = false

    private var viewWidth = 0
    private var viewHeight = 0
    private val density = mPageView?.resources?.displayMetrics?.density ?: 1f
    private val marginWidth get() = (16 * density).toInt()
    private val marginHeight get() = (28 * density).toInt()

    init {
        tipPaint.textSize = 12 * density
        applyColors()
    }

    /** Where the chapters come from: rebuilds [mChapterList] and opens the current chapter. */
    abstract fun refreshChapterList()

    /** The chapter's text, or null when it still has to be fetched. */
    protected abstract fun getChapterText(chapter: NovelTxtChapter): String?

    /** Called with the page view's size; the current chapter opens once both size and chapters are known. */
    fun prepareDisplay(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
        mCurPage?.let { pendingPage = it.position }
        if (isChapterListReady) openChapter() else mPageView?.drawCurPage(false)
    }

    protected fun chaptersReady() {
        isChapterListReady = true
        if (mCurChapterPos !in mChapterList.indices) mCurChapterPos = 0
        pageChangeListener?.onChaptersLoaded(mChapterList)
        openChapter()
    }

    /** Lays out and shows the current chapter, or asks for its text. */
    fun openChapter() {
        if (!isChapterListReady) {
            mStatus = STATUS_LOADING
        } else if (mChapterList.isEmpty()) {
            mStatus = STATUS_CATEGORY_EMPTY
        } else if (viewWidth > 0) {
            loadPageList(mCurChapterPos)
            val pages = mCurPageList
            if (pages == null && fetched) {
                // Reported fetched but still without text: shown as a failure, not asked again.
                fetched = false
                chapterError()
                return
            } else if (pages == null) {
                mStatus = STATUS_LOADING
                mCurPage = null
                pageChangeListener?.onRequestChapter(mChapterList, mChapterList[mCurChapterPos])
            } else {
                mStatus = if (pages.isEmpty()) STATUS_EMPTY else STATUS_FINISH
                mCurPage = pages.getOrNull(pendingPage.coerceIn(0, (pages.size - 1).coerceAtLeast(0)))
                isPrepared = true
                lastError = null
                pageChangeListener?.onChapterChanged(mCurChapterPos)
                pageChangeListener?.onPageCountChanged(pages.size)
                pageChangeListener?.onPageChanged(mCurPage?.position ?: 0)
            }
        }
        mPageView?.drawCurPage(false)
    }

    /** The text asked for through [PageChangeListener.onRequestChapter] has arrived: shows it. */
    fun chapterFetched() {
        fetched = true
        openChapter()
        fetched = false
    }

    /** The current chapter could not be fetched: shows the error and tells [errorCallback]. */
    fun chapterError() {
        mStatus = STATUS_ERROR
        lastError = true
        mPageView?.drawCurPage(false)
        errorCallback?.invoke(true)
    }

    fun skipToChapter(pos: Int) {
        mCurChapterPos = pos.coerceIn(0, (mChapterList.size - 1).coerceAtLeast(0))
        pendingPage = 0
        mPrePageList = null
        mNextPageList = null
        openChapter()
    }

    fun skipToPage(pos: Int) {
        val pages = mCurPageList ?: return
        mCurPage = pages.getOrNull(pos) ?: return
        pageChangeListener?.onPageChanged(pos)
        mPageView?.drawCurPage(false)
    }

    fun skipPreChapter(): Boolean {
        if (mCurChapterPos <= 0) return false
        skipToChapter(mCurChapterPos - 1)
        return true
    }

    fun skipNextChapter(): Boolean {
        if (mCurChapterPos + 1 >= mChapterList.size) return false
        skipToChapter(mCurChapterPos + 1)
        return true
    }

    /** Turns to the next page, into the next chapter at the end of one; false when there is none. */
    fun next(): Boolean {
        if (mStatus == STATUS_ERROR) return false.also { openChapter() }
        val pages = mCurPageList
        val page = mCurPage
        if (mStatus == STATUS_FINISH && pages != null && page != null && page.position + 1 < pages.size) {
            mCurPage = pages[page.position + 1]
            pageChangeListener?.onPageChanged(page.position + 1)
            mPageView?.drawCurPage(false)
            return true
        }
        if (mCurChapterPos + 1 >= mChapterList.size) return false
        mPrePageList = mCurPageList
        mCurChapterPos++
        pendingPage = 0
        openChapter()
        return true
    }

    /** Turns to the previous page, into the last page of the previous chapter; false at the start. */
    fun prev(): Boolean {
        if (mStatus == STATUS_ERROR) return false.also { openChapter() }
        val pages = mCurPageList
        val page = mCurPage
        if (mStatus == STATUS_FINISH && pages != null && page != null && page.position > 0) {
            mCurPage = pages[page.position - 1]
            pageChangeListener?.onPageChanged(page.position - 1)
            mPageView?.drawCurPage(false)
            return true
        }
        if (mCurChapterPos <= 0) return false
        mNextPageList = mCurPageList
        mCurChapterPos--
        pendingPage = Int.MAX_VALUE
        openChapter()
        return true
    }

    fun reset() {
        isChapterListReady = false
        isPrepared = false
        mCurPageList = null
        mPrePageList = null
        mNextPageList = null
        mCurPage = null
        mStatus = STATUS_LOADING
        lastError = null
    }

    fun saveRecord(block: (Record) -> Unit) {
        if (mChapterList.isEmpty()) return
        block(Record(mCurChapterPos, mCurPage?.position ?: 0, mCollBook.bookUrl,
            mChapterList.getOrNull(mCurChapterPos)?.title ?: ""))
    }

    fun setTextSize(size: Int) {
        mTextSize = size
        mTitleSize = size + size / 4
        mTextPaint.textSize = size.toFloat()
        mTitlePaint.textSize = mTitleSize.toFloat()
        mSettingManager.prefs.putInt(ReadSettingManager.TEXT_SIZE, size)
    }

    fun setPageStyle(style: PageStyle) {
        mPageStyle = style
        mSettingManager.setPageStyle(style)
        mSettingManager.setNightMode(style == PageStyle.NIGHT)
        applyColors()
    }

    /** Redraws the page; [isUpdate] true when only the battery or time changed. */
    fun setRefreshPage(isUpdate: Boolean) {
        mPageView?.drawCurPage(isUpdate)
    }

    private fun applyColors() {
        val style = if (mSettingManager.isNightMode()) PageStyle.NIGHT else mPageStyle
        val context = mPageView?.context ?: return
        val font = ContextCompat.getColor(context, style.fontColor)
        mTextPaint.color = font
        mTitlePaint.color = font
        tipPaint.color = font
        pageBg = ContextCompat.getColor(context, style.bgColor)
    }

    /** Lays out chapter [pos] into [mCurPageList]; null when its text isn't there yet. */
    fun loadPageList(pos: Int) {
        val chapter = mChapterList.getOrNull(pos)
        val text = chapter?.let { getChapterText(it) }
        mCurPageList = if (chapter == null || text == null) null else layoutPages(chapter.title, text)
    }

    private fun layoutPages(title: String, text: String): List<TxtPage> {
        val width = (viewWidth - 2 * marginWidth).toFloat()
        val textLine = mTextSize * 1.5f
        val titleLine = mTitleSize * 1.6f
        val pageHeight = viewHeight - 2 * marginHeight - 2 * tipPaint.textSize
        val pages = ArrayList<TxtPage>()
        var lines = ArrayList<String>()
        var titleLines = 0
        var used = 0f
        fun flush() {
            pages.add(TxtPage(pages.size, title, lines, titleLines))
            lines = ArrayList(); titleLines = 0; used = 0f
        }
        for (line in breakLines(title, mTitlePaint, width)) {
            lines.add(line); titleLines++; used += titleLine
        }
        for (para in text.split('\n').map { it.trim() }.filter { it.isNotEmpty() }) {
            for (line in breakLines("\u3000\u3000$para", mTextPaint, width)) {
                if (used + textLine > pageHeight && lines.isNotEmpty()) flush()
                lines.add(line); used += textLine
            }
        }
        if (lines.isNotEmpty() || pages.isEmpty()) flush()
        return pages
    }

    private fun breakLines(text: String, paint: Paint, width: Float): List<String> {
        val out = ArrayList<String>()
        var rest = text
        while (rest.isNotEmpty()) {
            val n = paint.breakText(rest, true, width, null).coerceAtLeast(1)
            out.add(rest.substring(0, n))
            rest = rest.substring(n)
        }
        return out
    }

    /** Draws the current page (or the loading/error state) with the page style onto [bitmap]. */
    open fun drawPage(bitmap: Bitmap, isUpdate: Boolean) {
        applyColors()
        val canvas = Canvas(bitmap)
        canvas.drawColor(pageBg)
        val tipY = marginHeight / 2f + tipPaint.textSize
        val chapter = mChapterList.getOrNull(mCurChapterPos)
        canvas.drawText(chapter?.title ?: mCollBook.title, marginWidth.toFloat(), tipY, tipPaint)
        val bottom = bitmap.height - marginHeight / 2f
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        canvas.drawText("$time  $batteryLevel%", marginWidth.toFloat(), bottom, tipPaint)
        val pages = mCurPageList
        val page = mCurPage
        if (mStatus == STATUS_FINISH && page != null && pages != null) {
            val tip = "${page.position + 1}/${pages.size}"
            canvas.drawText(tip, bitmap.width - marginWidth - tipPaint.measureText(tip), bottom, tipPaint)
            var y = marginHeight + 2 * tipPaint.textSize
            page.lines.forEachIndexed { i, line ->
                val title = i < page.titleLines
                y += if (title) mTitleSize * 1.6f else mTextSize * 1.5f
                canvas.drawText(line, marginWidth.toFloat(), y, if (title) mTitlePaint else mTextPaint)
            }
        } else {
            val tip = when (mStatus) {
                STATUS_ERROR -> "加载失败(点击边缘重试)"
                STATUS_EMPTY -> "文章内容为空"
                STATUS_CATEGORY_EMPTY -> "目录列表为空"
                else -> "正在拼命加载中..."
            }
            canvas.drawText(tip, (bitmap.width - mTextPaint.measureText(tip)) / 2, bitmap.height / 2f, mTextPaint)
        }
    }

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_FINISH = 2
        const val STATUS_ERROR = 3
        const val STATUS_EMPTY = 4
        const val STATUS_CATEGORY_EMPTY = 5
    }
}
