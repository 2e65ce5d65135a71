/*
 * Shows a centered popup for switching the novel being read, either to another source's copy of
 * the whole book or to the current chapter from another source. Candidate books come from
 * AppConstant.entries when it has any; otherwise they come from the view model's shelf lookup by
 * book id, followed by a source search whose results arrive one at a time through dbBook. Each
 * accepted book goes into the book list and may add one row to the chapter list through a title
 * match. Observers are attached in onCreate and removed in onDismiss, which also cancels the
 * search; a pick calls onSelected and dismisses.
 */
package com.video.cotton.ui.novel.read.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.novel.bean.NovelBean
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.databinding.PopupChangeNovelBinding
import com.video.cotton.databinding.SourceChapterItemBinding
import com.video.cotton.databinding.SourceItemBinding
import com.video.cotton.model.novel.AppConstant
import com.wandou.plan.xczj.R
import github.xuqk.kdtablayout.widget.indicator.KDColorIndicator
import app.data.BoxStoreHolder
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import setting.ReadSettingManager
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator
import com.drake.brv.listener.throttleClick
import app.readutils.setBackgroundColorRes
import app.readutils.setTextColorRes
import androidx.lifecycle.Observer

/**
 * onSelected receives two things. A chapter pick passes the chapter url and null. A book pick
 * passes an empty string and the saved DBBook.
 */
@SuppressLint("ViewConstructor")
class ChangeNovelPopup(
    context: Context,
    private val viewModel: SourceViewModel,
    private val novelBean: NovelBean,
    private var onSelected: (String, DBBook?) -> Unit
) : CenterPopupView(context) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until onCreate binds the layout. Calls made before that, to setChapterList,
     * setCurrentBookUrl, setCurrentUrl or the state observer, update fields but skip the views.
     */
    private var binding: PopupChangeNovelBinding? = null
    private var rlBackColor: Int = 0
    private var llBackColor: Int = 0
    private var titleColor: Int = 0
    private var authorColor: Int = 0
    private var selectedTabColor: Int = 0
    private val mSettingManager: ReadSettingManager by lazy {
        ReadSettingManager.get()
    }

    /**
     * The five colors are read once, when the popup is constructed. They are used as color
     * resource ids, through setBackgroundColorRes, setTextColorRes and ContextCompat.getColor.
     */
    init {
        rlBackColor = mSettingManager.getPageStyle().bgColor
        llBackColor = mSettingManager.getPageStyle().menuBgColor
        titleColor = mSettingManager.getPageStyle().fontColor
        authorColor = mSettingManager.getPageStyle().textColor
        selectedTabColor = mSettingManager.getPageStyle().selectColor
    }

    /**
     * Position 0 shows the book list and position 1 shows the chapter list, as handled in
     * createTab's click listener.
     */
    private val tabList: List<String> by lazy {
        listOf("更换全书", "更换本章")
    }
    /**
     * addBook keeps bookUrl values unique here. The cache branch in onCreate copies
     * AppConstant.entries as they are.
     */
    private var bookList: ArrayList<DBBook> = ArrayList()

    /**
     * Holds at most one row per matching source. The contains check relies on DBBookChapter
     * equality.
     */
    private val chapterList: ArrayList<DBBookChapter> = ArrayList()
    /**
     * currentTitle matches chapters across sources, while currentBookUrl and currentUrl pick the
     * highlighted rows.
     */
    private var currentTitle = ""
    private var currentBookUrl = ""
    private var currentUrl = ""

    /**
     * Takes the first chapter of the book whose title equals currentTitle and copies its title,
     * url and the book's sourceName into a new row. For example, if currentTitle is "Chapter 3"
     * and a book lists that title, one row with that chapter's url is added. If nothing matches,
     * neither the list nor the adapter changes.
     */
    private fun setChapterList(book: DBBook) {
        val bookChapter = book.chapters.find { it.title == currentTitle }
        if (bookChapter != null) {
            val chapter = DBBookChapter()
            chapter.title = bookChapter.title
            chapter.url = bookChapter.url
            chapter.sourceName = book.sourceName
            if (!chapterList.contains(chapter)) {
                chapterList.add(chapter)
            }
            binding?.apply {
                // The adapter gets a fresh copy, so each later addition needs a new assignment to
                // show.
                recyclerNovelChapter.bindingAdapter.models = chapterList.toMutableList()
            }
        }
    }


    override fun onCreate() {
        // Set before any lookup so that change() and getBookList search for this novel's title and
        // author.
        viewModel.keyword = novelBean.title
        viewModel.author = novelBean.author
        val binding = PopupChangeNovelBinding.bind(popupImplView)
        binding.novel = novelBean
        binding.type = 0
        binding.backgroundRes = 2131231041

        binding.llBack.setBackgroundColorRes(llBackColor)
        binding.rlBack.setBackgroundColorRes(rlBackColor)
        binding.tvTitle.setTextColorRes(titleColor)
        binding.tvAuthor.setTextColorRes(authorColor)

        binding.recyclerNovel.linear().setup {
            addType<DBBook>(R.layout.source_item)
            onBind {
                val binding = getBinding<SourceItemBinding>()
                val item = getModel<DBBook>()
                // The book whose bookUrl equals currentBookUrl uses selectedTabColor; every other
                // row uses authorColor.
                binding.textColor = if (item.bookUrl == currentBookUrl) {
                    selectedTabColor
                } else {
                    authorColor
                }
                // Reads the first chapter. addBook admits only books with chapters, and
                // bookObserver caches only such books.
                binding.updateText = "更新至：${item.chapters.first().title}"
            }
            onClick(com.wandou.plan.xczj.R.id.item) {
                // Gives the picked copy this novel's bookId and marks it as current. It then
                // stores it in the ObjectBox DBBook box, reports it with an empty url and closes.
                val item = _data as DBBook
                item.bookId = novelBean.bookId
                setCurrentBookUrl(item.bookUrl)
                BoxStoreHolder.boxStore!!.boxFor(DBBook::class.java).put(item)
                onSelected.invoke("", item)
                dismiss()
            }
        }
        binding.recyclerNovelChapter.linear().setup {
            addType<DBBookChapter>(R.layout.source_chapter_item)
            onBind {
                val binding = getBinding<SourceChapterItemBinding>()
                val item = getModel<DBBookChapter>()
                // Chapter rows are highlighted by url, not by title, because every row shares the
                // current title.
                binding.textColor = if (item.url == currentUrl) {
                    selectedTabColor
                } else {
                    authorColor
                }
            }
            onClick(com.wandou.plan.xczj.R.id.item) {
                // Reports only the chapter url; no book is passed.
                val item = _data as DBBookChapter
                setCurrentUrl(item.url)
                onSelected.invoke(item.url, null)
                dismiss()
            }
        }

        binding.tabNovel.apply {
            tabMode = DEFAULT_INDEX
            contentAdapter = object : KDTabAdapter() {
                override fun getTabCount(): Int = tabList.size

                override fun createIndicator(): KDTabIndicator {
                    return KDColorIndicator(binding.tabNovel).apply {
                        // Sizes scale with density: at density 3 the line is 6 px wide and 6 px
                        // high, and the radius is 30 px.
                        lineWidth = 2 * resources.displayMetrics.density
                        val lineColor = ContextCompat.getColor(this@ChangeNovelPopup.context, titleColor)
                        startColor = lineColor
                        endColor = lineColor
                        lineHeight = 2 * resources.displayMetrics.density
                        style = 1
                        radius = 10 * resources.displayMetrics.density
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2f)
                    }
                }

                override fun createTab(position: Int): KDTab {
                    return KDColorMorphingTextTab(context, tabList[position]).apply {
                        horizontalPadding = 16f
                        selectedBold = true
                        selectedTextColor = ContextCompat.getColor(context, selectedTabColor)
                        normalTextColor = ContextCompat.getColor(context, titleColor)
                        // Switching tabs only toggles visibility, so both lists keep filling
                        // whichever one is shown.
                        setOnClickListener {
                            when (position) {
                                0 -> {
                                    binding.recyclerNovel.isVisible = true
                                    binding.recyclerNovelChapter.isVisible = false
                                }

                                1 -> {
                                    binding.recyclerNovel.isVisible = false
                                    binding.recyclerNovelChapter.isVisible = true
                                }
                            }
                        }
                    }
                }
            }
        }

        // Restarts the source search. stateObserver disables this button while a search runs.
        binding.ivRefresh.throttleClick {
            viewModel.change()
        }
        // Assigned after both adapters exist, so setCurrentBookUrl and setCurrentUrl below can
        // redraw them.
        this.binding = binding

        setCurrentBookUrl(novelBean.bookUrl)

        // When the saved chapter index is not below the list size, link and currentTitle stay
        // empty and no chapter row is highlighted.
        val link = if (novelBean.bookChapterList.size > novelBean.chapter) {
            novelBean.bookChapterList[novelBean.chapter].link
        } else {
            ""
        }

        // Must be set before the cache loop below, because setChapterList matches rows against
        // this title.
        currentTitle = if (novelBean.bookChapterList.size > novelBean.chapter) {
            novelBean.bookChapterList[novelBean.chapter].title
        } else {
            ""
        }

        setCurrentUrl(link)


        // A non-empty cache is shown at once without a new lookup. Otherwise the shelf lookup runs
        // and shelfObserver then starts the search.
        if (AppConstant.entries.isNotEmpty()) {
            bookList = ArrayList(AppConstant.entries)
            this.binding?.apply {
                recyclerNovel.bindingAdapter.models = bookList.toMutableList()
            }
            for (book in bookList) {
                setChapterList(book)
            }
        } else {
            viewModel.getBookList(novelBean.bookId)
        }
        // observeForever ignores lifecycles, so these observers stay attached until onDismiss
        // removes them.
        viewModel.bookList.observeForever(shelfObserver)
        viewModel.dbBook.observeForever(bookObserver)
        viewModel.stateLiveData.observeForever(stateObserver)
    }

    /** Shelf rows of this book: listed first, then a search of every source starts. */
    private val shelfObserver = Observer<List<DBBook>> { books ->
        books.forEach { addBook(it) }
        // A null state counts as not running, so the search also starts before any state has been
        // posted.
        if (viewModel.stateLiveData.value != true) viewModel.change()
    }

    /** Each book a source finds is listed as it comes, and kept for the next opening. */
    private val bookObserver = Observer<DBBook> { book ->
        addBook(book)
        // Caches only books that have chapters and an unseen bookUrl, so the next opening can take
        // the cache branch.
        if (book.chapters.isNotEmpty() && AppConstant.entries.none { it.bookUrl == book.bookUrl }) AppConstant.entries.add(book)
    }

    /**
     * The refresh button is enabled only while no search is running.
     */
    private val stateObserver = Observer<Boolean> { running -> binding?.ivRefresh?.isEnabled = !running }

    private fun addBook(book: DBBook) {
        // Shelf rows and search results can repeat a book; matching on bookUrl keeps each book to
        // one row.
        if (book.chapters.isEmpty() || bookList.any { it.bookUrl == book.bookUrl }) return
        bookList.add(book)
        // Reassigns the whole list because the adapter holds a copy, not bookList itself.
        binding?.recyclerNovel?.bindingAdapter?.models = bookList.toMutableList()
        setChapterList(book)
    }

    override fun onDismiss() {
        viewModel.bookList.removeObserver(shelfObserver)
        viewModel.dbBook.removeObserver(bookObserver)
        viewModel.stateLiveData.removeObserver(stateObserver)
        // Stops the search along with the observers, so results no longer arrive after the popup
        // closes.
        viewModel.cancelSearch()
    }

    /**
     * Redraws every row because the previously highlighted row's position is not tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentBookUrl(bookUrl: String) {
        currentBookUrl = bookUrl
        binding?.apply {
            recyclerNovel.bindingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Same as setCurrentBookUrl, for the chapter list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentUrl(link: String) {
        currentUrl = link
        binding?.apply {
            recyclerNovelChapter.bindingAdapter.notifyDataSetChanged()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_change_novel
    }

    /**
     * Limits the popup to 80 percent of the app height; for a 2000 px app height the cap is 1600
     * px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.8).toInt()
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.8).toInt()
    }
}
