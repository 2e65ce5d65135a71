/*
 * Shows the saved download tasks in a refreshable list and lets the user pause, resume or play
 * each one, or select several and delete them. The list is loaded in the onRefresh block from
 * DownLoadUtils.allTasks, which is run first by the showLoading call at the end of initData and
 * again after a deletion. The adapter's toggle mode is the shared state: the title bar, a long
 * press and the delete button switch it, and onToggle then updates each item's check box, the
 * right title, the bottom bar and the selected count. Each DBDownVideo's checked and showCheck
 * flags follow the adapter's check and toggle callbacks, and notifyChange redraws the row.
 */
package com.video.cotton.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import com.core.engine.base.EngineActivity
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.scope.StateCoroutineScope
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.databinding.ActivityDownBinding
import com.video.cotton.model.DownLoadUtils
import com.wandou.plan.xczj.R
import kotlinx.coroutines.Dispatchers

class DownActivity : EngineActivity<ActivityDownBinding>(R.layout.activity_down) {

    /**
     * Loaded on first use, when edit mode is first switched on or off.
     */
    private val mBottomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
    }

    private val mBottomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
    }

    /**
     * Shown by scopeDialog while a deletion runs, and closed when that block ends.
     */
    private val bubbleDialog: BubbleDialog by lazy {
        BubbleDialog(activity, "删除中...")
    }

    /**
     * Sends title bar clicks to the list adapter's edit mode, so both buttons act on whatever mode
     * the adapter is in when clicked.
     */
    class TitleBarListener(
        val binding: ActivityDownBinding,
        val activity: DownActivity

    ) : OnTitleBarListener {

        /**
         * While the adapter is in toggle (edit) mode, the back button leaves it instead of closing
         * the screen.
         */
        override fun onLeftClick(titleBar: TitleBar) {
            val adapter = binding.recordRecycler.bindingAdapter
            if (adapter.toggleMode) {
                adapter.toggle()
            } else {
                activity.finish()
            }
        }

        /**
         * The right button switches edit mode both ways, and its text follows the mode through
         * onToggle.
         */
        override fun onRightClick(titleBar: TitleBar) {
            val adapter = binding.recordRecycler.bindingAdapter
            adapter.toggle()
        }
    }


    override fun initData() {
        binding.recordRefresh.apply {
            onRefresh {
                // Errors thrown while reading the tasks go to the catch block below and show the
                // error state.
                val scope = StateCoroutineScope(this, Dispatchers.Main)
                scope.launch {
                    val data = DownLoadUtils.allTasks
                    // With no tasks the empty state is shown and the adapter keeps its old models.
                    if (data.isEmpty()) {
                        binding.recordRefresh.showEmpty()
                    } else {
                        binding.recordRecycler.bindingAdapter.models = data
                        binding.recordRefresh.showContent()
                    }
                }
                scope.`catch` {
                    // 发生错误触发
                    binding.recordRefresh.showError()
                }
            }
        }.showLoading()
    }

    override fun initView() {
        binding.titleBar.run {
            initImmersionBarWithTitle(this)
            setOnTitleBarListener(
                TitleBarListener(
                    binding,
                    this@DownActivity
                )
            )
        }

        binding.recordRecycler.run {
            linear().divider {
                setDivider(1, true)
            }.setup {
                addType<DBDownVideo>(R.layout.item_down)

                // allChecked sets the label that the select-all button compares against. For
                // example, with 3 rows all checked the label becomes the cancel text, so the next
                // press unchecks all.
                onChecked { position: Int, checked: Boolean, allChecked: Boolean ->
                    //选中单个
                    val item = this@setup.getModel<DBDownVideo>(position)
                    item.checked = checked
                    item.notifyChange()
                    binding.collectSel.text = if (allChecked) resources.getString(R.string.video_sel_cancel) else resources.getString(R.string.video_sel_all)

                    binding.setCount(this@setup.checkedCount)
                }

                // Runs once for each item, and end is true only on the last call, so the title,
                // bottom bar and count change once per switch.
                onToggle { position: Int, enabledEdit: Boolean, end: Boolean ->
                    val item = this@setup.getModel<DBDownVideo>(position)
                    item.showCheck = enabledEdit
                    item.notifyChange()
                    if (end) {
                        binding.titleBar.setRightTitle(if (enabledEdit) resources.getString(R.string.cancel) else resources.getString(R.string.video_edit))
                        if (enabledEdit) {
                            binding.llBottomBar.visibility = View.VISIBLE
                            binding.llBottomBar.startAnimation(mBottomInAnim)
                        } else {
                            binding.llBottomBar.visibility = View.GONE
                            binding.llBottomBar.startAnimation(mBottomOutAnim)
                        }
                        binding.setCount(this@setup.checkedCount)    //选中数量重置

                        // 退出编辑时取消全部选中
                        if (!this@setup.toggleMode) {
                            // Unchecking here also runs onChecked for each checked row, which
                            // clears its checked flag and resets the count.
                            this@setup.checkedAll(false)
                        }
                    }
                }

                // A long press on a row in normal mode enters edit mode and checks that row; in
                // edit mode it only leaves edit mode.
                onLongClick(R.id.ll_item) {
                    this@setup.toggle()
                    if (this@setup.toggleMode) {
                        this@setup.setChecked(bindingAdapterPosition, true)
                    }
                }

                R.id.ll_item.onClick {
                    val item = getModel<DBDownVideo>()
                    // In toggle (edit) mode, a click flips the item's check mark and leaves its
                    // download alone.
                    if (this@setup.toggleMode) {
                        this@setup.setChecked(bindingAdapterPosition, !item.checked)
                    } else {
                        // Any state not listed below does nothing on tap.
                        when (item.downState) {
                            0, 1, 2 -> {
                                //暂停下载，同时取消协程
                                item.job?.cancel()
                                // After cancelling, the state is set to 4, which is in the resume
                                // group, so the next tap enqueues the task again; saveAndNotify
                                // stores the new state.
                                item.downState = 4
                                DownLoadUtils.saveAndNotify(item)
                            }

                            3, 4, 5 -> {
                                //开始下载
                                DownLoadUtils.enqueueTask(item, true)
                            }

                            7 -> {
                                //播放本地视频
                                val context: Context = this@DownActivity
                                // Passes the local file path as playerUrl, so the full-screen
                                // player opens the downloaded copy.
                                val pairs = arrayOf<Pair<String, Any?>>(
                                    "title" to item.title,
                                    "seriesName" to item.seriesName,
                                    "playerUrl" to item.localUrl,
                                    "isShort" to item.isShort
                                )
                                val intent = Intent(context, FullScreenActivity::class.java)
                                if (pairs.isNotEmpty()) {
                                    intent.putExtras(bundleOf(*pairs))
                                }
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                context.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        binding.collectSel.throttleClick {
            val txt = resources.getString(R.string.video_sel_all)
            val adapter = binding.recordRecycler.bindingAdapter
            // The label decides the action: the select-all text checks every row, and any other
            // text unchecks them all.
            if (binding.collectSel.text == txt) {
                adapter.checkedAll()
            } else {
                adapter.checkedAll(false)
            }
        }

        binding.collectDel.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            if (adapter.checkedCount == 0) {
                toast("未选择任何数据")
            } else {
                // The selection is read before the toggle runs, and the deletion works from this
                // list.
                val list = adapter.getCheckedModels<DBDownVideo>()

                // Leaving edit mode runs onToggle, which unchecks every row, so getCheckedModels
                // would be empty after this call.
                adapter.toggle()

                scopeDialog(bubbleDialog) {
                    DownLoadUtils.deleteTasks(list)
                    // Runs after deleteTasks returns and starts a reload through onRefresh, so the
                    // deleted tasks leave the list.
                    binding.recordRefresh.showLoading(null, true)
                }
            }
        }
    }
}
