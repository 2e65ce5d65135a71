/*
 * Shows the saved books from the ObjectBox store in a three-column grid, where tapping a book
 * opens the reader and an edit mode lets the user check books and delete them. Every onResume
 * re-registers the refresh handler and triggers it, so the list is reloaded from the database each
 * time the screen returns. Edit mode is BRV's toggle mode: tvEdit flips it, onToggle updates each
 * item and the buttons, and onChecked keeps each model's checked flag and the selectCount binding
 * variable in sync. Deletion removes the rows from the store and then refreshes rather than
 * editing the adapter directly.
 */
package com.video.cotton.ui.novel

import android.content.Intent
import androidx.core.view.isVisible
import com.core.engine.base.EngineActivity
import com.core.video.help.PlayerInitializer.Ad
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.bean.novel.DBBook_
import com.video.cotton.databinding.ActivityNovelBinding
import com.video.cotton.ui.novel.read.NovelReadActivity
import com.wandou.plan.xczj.R
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import java.util.TreeSet
import permission.StoragePermissionCallback
import app.data.BoxStoreHolder.boxStore
import com.drake.brv.listener.throttleClick

class NovelActivity : EngineActivity<ActivityNovelBinding>(R.layout.activity_novel) {

    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(novelBar)
            novelBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onRightClick(titleBar: TitleBar) {
                    // The right title-bar button only requests all-files storage access and hands
                    // the result to StoragePermissionCallback.
                    XXPermissions.with(this@NovelActivity)
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                        .request(StoragePermissionCallback(this@NovelActivity))
                }

                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            // Starts at zero so the bound count shows empty until the first refresh sets the real
            // number of books.
            count = 0

            recyclerNovel.grid(3)
            recyclerNovel.divider {
                // Sets a 10-unit gap with the dp flag set, and with both outer edges visible the
                // grid is padded on its sides as well as between cells.
                setDivider(10, true)
                orientation = DividerOrientation.VERTICAL
                startVisible = true
                endVisible = true
            }
            recyclerNovel.setup {
                addType<DBBook>(R.layout.novel_item)
                onClick(com.wandou.plan.xczj.R.id.item) {
                    val book = getModel<DBBook>()
                    // In edit mode a tap flips the check instead of opening the book.
                    if (toggleMode) {
                        setChecked(bindingAdapterPosition, !book.checked)
                    } else {
                        if (Ad.checkPlaying()) {
                            // The book goes to the reader through the event bus, keyed by the
                            // DBBook class, not through the Intent, and only when
                            // Ad.checkPlaying() returns true.
                            LiveEventBus
                                .get(DBBook::class.java)
                                .post(book)
                            startActivity(Intent(this@NovelActivity, NovelReadActivity::class.java))
                        } else {
                            toast("特权功能需解锁后使用")
                        }

                    }
                }
                onChecked { position, checked, allChecked ->
                    val book = getModel<DBBook>(position)
                    // Copies the adapter's check state into the model so the item layout can
                    // redraw its checkbox.
                    book.checked = checked
                    book.notifyChange()
                    this@apply.selectCount = checkedCount
                }
                onToggle { position, toggleMode, end ->
                    val book = getModel<DBBook>(position)
                    book.showCheck = toggleMode
                    book.notifyChange()
                    // end is true only for the last item of a toggle pass, so the buttons and
                    // counter are updated once per pass.
                    if (end) {
                        tvEdit.text = if (toggleMode) resources.getString(R.string.cancel) else resources.getString(
                            R.string.video_edit
                        )
                        tvDel.isVisible = toggleMode
                        this@apply.selectCount = checkedCount
                        if (!this.toggleMode) {
                            // Leaving edit mode clears every check, so old selections are gone
                            // when edit mode is entered again.
                            checkedAll(false)
                        }
                    }
                }
            }
            tvDel.throttleClick {
                val adapter = recyclerNovel.bindingAdapter
                if (adapter.checkedCount == 0) {
                    toast("请选择要删除的书籍")
                } else {
                    val checkData = adapter.getCheckedModels<DBBook>()
                    // Each checked book is matched again by bookId, so every stored row with that
                    // id is deleted, including copies hidden by de-duplication. Its chapter rows
                    // are deleted before the book row.
                    checkData.forEach { book ->
                        val bookId = book.bookId
                        boxStore!!.boxFor(DBBook::class.java)
                            .query {
                                equal(DBBook_.bookId, bookId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                            }
                            .find()
                            .forEach {
                                boxStore!!.boxFor(DBBookChapter::class.java).remove(it.chapters)
                                boxStore!!.boxFor(DBBook::class.java).remove(it.id)
                            }
                    }

                    // Leaves edit mode, then reloads from the store so the grid matches the
                    // remaining rows.
                    adapter.toggle()
                    refreshLayout.refresh()
                }
            }
            tvEdit.throttleClick {
                // Edit mode is refused when the grid is empty, because there is nothing to select.
                if (recyclerNovel.bindingAdapter.modelCount == 0) {
                    toast("请先添加书籍")
                } else
                    recyclerNovel.bindingAdapter.toggle()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            // The handler is set again on every resume. addData gets false, so load-more never
            // follows.
            refreshLayout.onRefresh {

                scope {
                    val list = boxStore!!.boxFor(DBBook::class.java).query {
                        orderDesc(DBBook_.time)
                    }.find()
                    // The query is ordered by newest time first, so de-duplication keeps the most
                    // recent row for each bookId.
                    val books = removeDuplicateUser(list)
                    this@apply.count = books.size
                    addData(books) { false }
                }
            }

            refreshLayout.refresh()

        }
    }

    // Keeps a single entry per bookId.
    private fun removeDuplicateUser(list: List<DBBook>): ArrayList<DBBook> {
        // TreeSet.addAll keeps the first element for equal keys. For [B(t=3), A(t=2), B(t=1)] it
        // keeps B(t=3) and A(t=2) and returns them ordered by bookId as [A, B], not by time.
        val set = TreeSet<DBBook>(Comparator { o1, o2 -> o1.bookId.compareTo(o2.bookId) })
        set.addAll(list)
        return ArrayList(set)
    }
}
