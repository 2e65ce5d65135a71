package com.video.cotton.ui.novel.detail

import android.content.Intent
import click.throttleClick
import com.bumptech.glide.manager.g_2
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
import image.ImageOptions
import recycler.bindingAdapter
import recycler.linear
import recycler.setup
import titlebar.TitleBarClickListener
import app.util.BlurTransformation

class NovelDetailActivity : EngineActivity<ActivityNovelDetailBinding>(R.layout.activity_novel_detail) {

    private val novelViewModel by lazy {
        g_2.n(this, NovelViewModel::class.java) as NovelViewModel
    }

    private val options by lazy {
        ImageOptions().transform(BlurTransformation(this), true).placeholder(R.drawable.shape_bg_orange_to_light_top)
    }

    var book = DBBook()
    var chapters: List<DBBookChapter> = ArrayList()

    companion object {
        private const val ZERO = 0
        fun openReader(activity: NovelDetailActivity) {
            // Runs before the access check, so the book is shelved even when the reader does not
            // open.
            activity.addToShelf()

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

            // Empty placeholder until the sticky DBBook event arrives.
            detail = DBBook()
            readText = "开始阅读"

            titleBar.setOnTitleBarListener(object : TitleBarClickListener() {
                override fun onLeftClick() {
                    finish()
                }
            })

            recyclerNovelChapter.linear()
            recyclerNovelChapter.setup {
                addType<DBBookChapter>(R.layout.novel_chapter_item)
                onChecked { position, isChecked, isForce ->
                    val model = getModel<DBBookChapter>(position)
                    model.selected = isChecked
                    model.notifyChange()
                }
                com.wandou.plan.xczj.R.id.item.onClick {
                    // Tapping an already selected chapter leaves it selected instead of toggling
                    // it off.
                    if (getModel<DBBookChapter>().selected.not()) {
                        setChecked(bindingAdapterPosition, getModel<DBBookChapter>().selected.not())
                    }

                    book.chapterPos = modelPosition
                    // Tapping a chapter starts reading from that chapter's first page.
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
            topicStatue.throttleClick {
                novelViewModel.parseChapter(book) {
                    // Codes other than 1, 2, 4 and 5 leave the status view unchanged.
                    if (it == 2) {
                        topicStatue.showError()
                    } else if (it == 5) {
                        topicStatue.showContent()
                    } else if (it == 4) {
                        topicStatue.showEmpty()
                    } else if (it == 1) {
                        topicStatue.showLoading()
                    }
                }
            }

            LiveEventBus
                .get(DBBook::class.java)
                .observeSticky(this@NovelDetailActivity) { b ->
                    detail = b
                    book = b
                    refreshChapters()
                }

            // Only a non-null value triggers a refresh, and the list is rebuilt from book.chapters
            // rather than from the emitted value.
            novelViewModel.chapterBook.observe(this@NovelDetailActivity) { b ->
                if (b != null) {
                    refreshChapters()
                }
            }
        }
    }

    fun addToShelf() {
        binding.apply {
            // An already shelved book returns silently; one without chapters shows a toast and is
            // not stored.
            if (book.isShelf) {
                return
            }
            if (book.chapters.isEmpty()) {
                toast("添加失败，缺少章节")
                return
            }
            com.drake.net.utils.b.f(this@NovelDetailActivity) {
                addShelf.isEnabled = false
                buttonRead.isEnabled = false
                buttonStart.isEnabled = false
                buttonStart.text = "正在添加"
                // Set before put so the stored record carries the shelf flag and time.
                book.time = System.currentTimeMillis()
                book.isShelf = true
                val boxStore = BoxStoreHolder.boxStore!!
                val bookBox = boxStore.boxFor(DBBook::class.java)
                bookBox.put(book)
                buttonStart.text = "在书架"
            }.catch {
                addShelf.isEnabled = true
                buttonRead.isEnabled = true
                buttonStart.isEnabled = true
                buttonStart.text = "重新加入"
            }
        }
    }

    private fun refreshChapters() {
        chapters = book.chapters
        binding.recyclerNovelChapter.bindingAdapter.apply {
            val refreshPosition =
                if (book.chapterPos > 0 && book.chapterPos < chapters.size) book.chapterPos else 0
            t()
            s(chapters)
            setChecked(refreshPosition, true)
        }
    }
}
