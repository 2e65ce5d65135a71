/*
 * Lists saved comic records in a three-column grid, newest first, and has an edit mode for
 * selecting records to delete. onResume sets the refresh handler, which loads records from
 * ObjectBox, and then starts a load. Tapping a record outside edit mode looks up the DBRule whose
 * title matches the record's sourceName and shows a bubble dialog. It then asks
 * SearchRuleViewModel for chapters. The comicData observer registered in initData dismisses the
 * dialog and opens ComicReadActivity if chapters arrived. Toggle and check callbacks keep each
 * model's showCheck and checked flags and the selected-count label in step with the adapter.
 */
package com.video.cotton.ui.comic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.drake.brv.listener.throttleClick
import androidx.lifecycle.ViewModelProvider
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.core.engine.base.EngineActivity
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.video.cotton.bean.DBRule
import com.video.cotton.bean.DBRule_
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.bean.SearchRuleData_
import com.video.cotton.databinding.ActivityNovelBinding
import com.video.cotton.ui.game.SearchRuleViewModel
import com.wandou.plan.xczj.R
import app.data.BoxStoreHolder.boxStore
import io.objectbox.query.QueryBuilder

class ComicRecordActivity :
    EngineActivity<ActivityNovelBinding>(R.layout.activity_novel) {

    /**
     * Created lazily and scoped to this activity, so the click handler's getChapter call and the
     * initData observer use the same instance.
     */
    private val ruleViewModel by lazy {
        ViewModelProvider(this)[SearchRuleViewModel::class.java]
    }

    override fun initView() {
        binding.apply {

            initImmersionBarWithTitle(novelBar)

            novelBar.apply {
                setTitle("漫画记录")
                // clears the drawable of the bar's side view
                rightView.setCompoundDrawables(null, null, null, null)

                setOnTitleBarListener(object : OnTitleBarListener {
                    override fun onLeftClick(titleBar: TitleBar) {
                        finish()
                    }
                })
            }

            // The count label reads zero until the first refresh reports the list size.
            setCount(0)

            recyclerNovel.grid(3)
            recyclerNovel.divider {
                setDivider(10, true)
                orientation = DividerOrientation.VERTICAL
                startVisible = true
                endVisible = true
            }

            recyclerNovel.setup {
                addType<SearchRuleData>(R.layout.item_comic_record)

                onClick(R.id.ll_item) {
                    val model = getModel<SearchRuleData>()
                    // In edit mode a tap only flips the item's selection and never opens the
                    // comic.
                    if (toggleMode) {
                        setChecked(bindingAdapterPosition, !model.checked)
                    } else {
                        val title = model.sourceName
                        // The title match is case-sensitive, and findFirst returns null when no
                        // rule matches, which leads to the toast below.
                        val dbRule = boxStore!!
                            .boxFor(DBRule::class.java)
                            .query().equal(
                                DBRule_.title,
                                title,
                                QueryBuilder.StringOrder.CASE_SENSITIVE
                            ).build().findFirst()
                        if (dbRule != null) {
                            // Checking isShowing stops a second getChapter request while one is
                            // pending. The observer in initData dismisses the dialog.
                            if (!bubbleDialog.isShowing) {
                                bubbleDialog.show()

                                ruleViewModel.getChapter(dbRule, model)
                            }
                        } else {
                            toast("未找到源")
                        }
                    }
                }

                onChecked { position, checked, _ ->
                    val model = getModel<SearchRuleData>(position)
                    model.apply {
                        // Copies the adapter's checked state onto the model, and notifyChange
                        // rebinds the item.
                        this.checked = checked
                        notifyChange()
                    }

                    binding.setSelectCount(checkedCount)
                }

                // Runs once per item. end is true only on the last call, so the header controls
                // are updated just once.
                onToggle { index, toggleMode, end ->
                    val model = getModel<SearchRuleData>(index)
                    model.apply {
                        showCheck = toggleMode
                        notifyChange()
                    }
                    if (end) {
                        binding.tvEdit.text =
                            if (toggleMode) resources.getString(R.string.cancel) else resources.getString(
                                R.string.video_edit
                            )
                        binding.tvDel.visibility = if (toggleMode) View.VISIBLE else View.GONE
                        binding.setSelectCount(checkedCount)
                        if (!this@setup.toggleMode) {
                            // Leaving edit mode clears every selection, so old checks do not show
                            // up the next time edit mode is entered.
                            checkedAll(false)
                        }
                    }
                }

            }

            tvDel.throttleClick {
                val adapter = recyclerNovel.bindingAdapter
                if (adapter.checkedCount == 0) {
                    toast("未选择任何数据")
                } else {
                    // The checked models are collected before toggle() runs, because leaving edit
                    // mode unchecks everything (see onToggle).
                    val el = adapter.getCheckedModels<SearchRuleData>()
                    adapter.toggle()

                    el.forEach {
                        boxStore!!.boxFor(SearchRuleData::class.java).remove(it.id)
                    }

                    // Reloads the list from the box, so the deleted records disappear and the
                    // count label is updated.
                    binding.pageRefreshLayout.refresh()

                }
            }

            tvEdit.throttleClick {
                // Edit mode only starts when at least one record is loaded.
                if (recyclerNovel.bindingAdapter.modelCount == 0) {
                    toast("请先添加书籍")
                } else {
                    recyclerNovel.bindingAdapter.toggle()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.pageRefreshLayout.apply {
            // The handler is set and a load is started on every resume, so the list is rebuilt
            // each time the activity comes back. The false passed to addData reports no further
            // pages.
            onRefresh {
                scope {
                    val list = boxStore!!.boxFor(SearchRuleData::class.java)
                        .query()
                        .orderDesc(SearchRuleData_.time)
                        .build()
                        .find()

                    binding.setCount(list.size)

                    addData(list) { false }
                }
            }
            showLoading()
        }
    }

    override fun initData() {
        // An empty chapter list counts as a failed fetch. Otherwise the record is posted on
        // LiveEventBus before the reader activity starts.
        ruleViewModel.comicData.observe(activity) {
            val source = it as SearchRuleData
            if (bubbleDialog.isShowing) {
                bubbleDialog.dismiss()
            }
            if (source.chapters.isEmpty()) {
                toast("章节获取失败，请重试")
            } else {
                LiveEventBus.get(SearchRuleData::class.java).post(source)
                val context: Context = this@ComicRecordActivity
                val intent = Intent(context, ComicReadActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Created on first use, after the activity exists, and shared by the click handler and the
     * observer.
     */
    private val bubbleDialog: BubbleDialog by lazy { BubbleDialog(activity) }

}
