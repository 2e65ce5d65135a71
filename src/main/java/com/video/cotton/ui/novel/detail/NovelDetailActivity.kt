/*
 * Shows a book's detail page with its chapter list and lets the user add the book to the shelf or
 * open the reader. The book arrives as a sticky LiveEventBus DBBook event handed to
 * NovelDetailObserver. Chapter parsing goes through NovelViewModel.parseChapter, and each non-null
 * chapterBook value makes refreshChapters load book.chapters into a single-select list. Click
 * handlers write chapterPos and pagePos into the shared mutable book field before openReader runs,
 * and openReader always calls addToShelf before its gate check.
 */
package com.video.cotton.ui.novel.detail

import android.content.Intent
import com.drake.brv.listener.throttleClick
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.RequestOptions
import com.drake.net.utils.scopeLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.core.engine.base.EngineActivity
import com.core.video.help.PlayerInitializer
import com.drake.tooltip.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.databinding.ActivityNovelDetailBinding
import com.video.cotton.ui.novel.NovelViewModel
import com.video.cotton.ui.novel.read.NovelReadActivity
import com.wandou.plan.xczj.R
import app.data.BoxStoreHolder
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import app.util.BlurTransformation

class NovelDetailActivity : EngineActivity<ActivityNovelDetailBinding>(R.layout.activity_novel_detail) {

    /**
     * Lazy, so ViewModelProvider runs only on first use, after the activity exists, and the view
     * model is scoped to this activity.
     */
    private val novelViewModel by lazy {
        ViewModelProvider(this)[NovelViewModel::class.java]
    }

    val options by lazy {
        RequestOptions().transform(BlurTransformation(this)).placeholder(R.drawable.shape_bg_orange_to_light_top)
    }

    /**
     * Starts as an empty DBBook until replaced; every action reads this field, so one taken before
     * data arrives sees defaults, for example empty chapters, which makes addToShelf toast and
     * return.
     */
    var book = DBBook()
    var chapters: List<DBBookChapter> = ArrayList()

    companion object {
        private const val ZERO = 0
        fun openReader(activity: NovelDetailActivity) {
            activity.addToShelf()

            // addToShelf has already run, so the book is stored even when this check fails and the
            // reader does not open; the Intent carries no extras.
            if (PlayerInitializer.Ad.checkPlaying()) {
                activity.startActivity(Intent(activity, NovelReadActivity::class.java))
            } else {
                toast("特权功能需解锁后使用")
            }
        }
    }

    override fun initView() {
        binding.run {
            initImmersionBarWithTitle(titleBar)

            detail = DBBook()
            readText = "开始阅读"

            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })

            recyclerNovelChapter.linear()
            recyclerNovelChapter.setup {
                addType<DBBookChapter>(R.layout.novel_chapter_item)
                // With singleMode set in refreshChapters, checking one chapter unchecks the
                // previous one; notifyChange rebinds the row so its selected state shows.
                onChecked { position, isChecked, isForce ->
                    val model = getModel<DBBookChapter>(position)
                    model.selected = isChecked
                    model.notifyChange()
                }
                com.wandou.plan.xczj.R.id.item.onClick {
                    // Checks the row only when it is not already selected, so tapping the current
                    // chapter never unchecks it.
                    if (getModel<DBBookChapter>().selected.not()) {
                        setChecked(bindingAdapterPosition, getModel<DBBookChapter>().selected.not())
                    }

                    // Resets the page to 0, so the reader opens at the start of the tapped
                    // chapter.
                    book.chapterPos = modelPosition
                    book.pagePos = ZERO
                    openReader(this@NovelDetailActivity)
                }
            }

            addShelf.throttleClick {
                addToShelf()
            }
            tvRead.throttleClick {
                openReader(this@NovelDetailActivity)
            }
            // Tapping the status view retries chapter parsing.
            topicStatue.throttleClick { loadChapters() }

            // Sticky observation delivers the last DBBook posted, even one sent before this screen
            // was created.
            LiveEventBus
                .get(DBBook::class.java)
                .observeSticky(this@NovelDetailActivity, NovelDetailObserver(this@NovelDetailActivity))

            novelViewModel.chapterBook.observe(this@NovelDetailActivity) { b ->
                if (b != null) {
                    refreshChapters()
                }
            }
        }
    }

    /** Parses the chapter list with the book source of the book's host. */
    fun loadChapters() {
        val topicStatue = binding.topicStatue
        topicStatue.showLoading()
        novelViewModel.parseChapter(book) {
            runOnUiThread {
                // 1 (sent last, after every outcome) and other codes leave the status view unchanged.
                if (it == 2) {
                    topicStatue.showError()
                } else if (it == 5) {
                    topicStatue.showContent()
                } else if (it == 4) {
                    topicStatue.showEmpty()
                }
            }
        }
    }

    fun addToShelf() {
        binding.apply {
            // A book already on the shelf is left as is, with no message.
            if (book.isShelf) {
                return
            }
            if (book.chapters.isEmpty()) {
                toast("添加失败，缺少章节")
                return
            }
            // The buttons stay disabled for the write so repeated taps cannot add the book twice.
            // If anything in the block throws, catch restores isShelf and re-enables them.
            scopeLife {
                addShelf.isEnabled = false
                buttonRead.isEnabled = false
                buttonStart.isEnabled = false
                buttonStart.text = "正在添加"
                book.time = System.currentTimeMillis()
                book.isShelf = true
                // Throws if the store holder is unset; the catch block then resets the state.
                val boxStore = BoxStoreHolder.boxStore!!
                val bookBox = boxStore.boxFor(DBBook::class.java)
                bookBox.put(book)
                buttonStart.text = "在书架"
            }.catch {
                book.isShelf = false
                addShelf.isEnabled = true
                buttonRead.isEnabled = true
                buttonStart.isEnabled = true
                buttonStart.text = "重新加入"
            }
        }
    }

    fun refreshChapters() {
        chapters = book.chapters
        binding.recyclerNovelChapter.bindingAdapter.apply {
            // chapterPos counts only when it is within 1..size-1. With 10 chapters, 3 gives 3,
            // while 0, 10 or -1 give 0.
            val refreshPosition =
                if (book.chapterPos > 0 && book.chapterPos < chapters.size) book.chapterPos else 0
            // Set before setChecked, so only the restored chapter ends up checked.
            singleMode = true
            models = chapters
            setChecked(refreshPosition, true)
        }
    }
}
