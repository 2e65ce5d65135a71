package com.video.cotton.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import click.throttleClick
import com.bumptech.glide.manager.g_2
import com.core.engine.base.EngineActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.scope.StateCoroutineScope
import com.drake.statelayout.Status
import com.drake.tooltip.ToastKt
import com.drake.tooltip.dialog.BubbleDialog
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.databinding.ActivityDownBinding
import com.video.cotton.model.DownLoadUtils
import com.wandou.plan.xczj.R
import kotlinx.coroutines.Dispatchers
import titlebar.TitleBarClickListener

class DownActivity : EngineActivity<ActivityDownBinding>(R.layout.activity_down) {

    private val mBottomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
    }

    private val mBottomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
    }

    private val bubbleDialog: BubbleDialog by lazy {
        BubbleDialog(activity, "删除中...", 4)
    }

    class TitleBarListener(
        val binding: ActivityDownBinding,
        val activity: DownActivity

    ) : TitleBarClickListener {

        /**
         * While adapter.u is true, the back button calls adapter.u() instead of closing the
         * screen.
         */
        override fun onLeftClick() {
            val adapter = binding.recordRecycler.bindingAdapter
            if (adapter.u) {
                adapter.u()
            } else {
                activity.finish()
            }
        }

        override fun onRightClick() {
            val adapter = binding.recordRecycler.bindingAdapter
            adapter.u()
        }
    }


    override fun initData() {
        binding.recordRefresh.apply {
            onRefresh {
                // The scope runs on the main dispatcher because its block writes to the adapter
                // and the refresh layout.
                val scope = StateCoroutineScope(this, Dispatchers.Main)
                scope.h {
                    val data = DownLoadUtils.downloadList
                    // An empty download list shows the empty state and leaves the adapter's old
                    // data untouched.
                    if (data.isEmpty()) {
                        binding.recordRefresh.k(Status.EMPTY, null)
                    } else {
                        binding.recordRecycler.bindingAdapter.s(data)
                    }
                }
                scope.`catch` {
                    // 发生错误触发
                    binding.recordRefresh.i(null)
                }
            }
        }.showLoading()
    }

    override fun initView() {
        binding.titleBar.run {
            initImmersionBarWithTitle(this)
            b(
                TitleBarListener(
                    binding,
                    this@DownActivity
                )
            )
        }

        binding.recordRecycler.run {
            linear().divider {
                c()
            }.setup {
                // DBDownVideo is the only registered type, and the casts to DBDownVideo below
                // depend on that.
                addType<DBDownVideo>(R.layout.item_down)

                g = { position: Int, checked: Boolean, allChecked: Boolean ->
                    //选中单个
                    val item = this@setup.h(position) as DBDownVideo
                    item.checked = checked
                    item.notifyChange()
                    binding.collectSel.text = if (allChecked) resources.getString(R.string.video_sel_cancel) else resources.getString(R.string.video_sel_all)

                    binding.setCount(this@setup.e())
                }

                h = { position: Int, enabledEdit: Boolean, end: Boolean ->
                    val item = this@setup.h(position) as DBDownVideo
                    item.showCheck = enabledEdit
                    item.notifyChange()
                    if (end) {
                        // The per-item changes above run for every position, but the title, bottom
                        // bar and count change only when end is true, so they change once per
                        // pass.
                        binding.titleBar.c(if (enabledEdit) resources.getString(R.string.cancel) else resources.getString(R.string.video_edit))
                        if (enabledEdit) {
                            binding.llBottomBar.visibility = View.VISIBLE
                            binding.llBottomBar.startAnimation(mBottomInAnim)
                        } else {
                            binding.llBottomBar.visibility = View.GONE
                            binding.llBottomBar.startAnimation(mBottomOutAnim)
                        }
                        binding.setCount(this@setup.e())    //选中数量重置

                        // 退出编辑时取消全部选中
                        if (!this@setup.u) {
                            this@setup.b(false)
                        }
                    }
                }

                q {
                    this@setup.u()
                    this@setup.r(bindingAdapterPosition, true)
                }

                R.id.ll_item.onClick {
                    val item = getModel<DBDownVideo>()
                    // While adapter.u is true, a click flips the item's check mark and leaves its
                    // download alone.
                    if (this@setup.u) {
                        this@setup.r(bindingAdapterPosition, !item.checked)
                    } else {
                        // Any state not listed here, such as 6, makes the click do nothing.
                        when (item.downState) {
                            0, 1, 2 -> {
                                //暂停下载，同时取消协程
                                item.job?.cancel()
                                // The job is cancelled before the state becomes 4 and is saved, so
                                // the next click on this item falls into the 3, 4, 5 branch and
                                // starts the download again.
                                item.downState = 4
                                DownLoadUtils.updateVideo(item)
                            }

                            3, 4, 5 -> {
                                //开始下载
                                DownLoadUtils.download(item, true)
                            }

                            7 -> {
                                //播放本地视频
                                val context: Context = this@DownActivity
                                val pairs = arrayOf<Pair<String, Any?>>(
                                    "title" to item.title,
                                    "seriesName" to item.seriesName,
                                    "playerUrl" to item.localUrl,
                                    "isShort" to item.isShort
                                )
                                val intent = Intent(context, FullScreenActivity::class.java)
                                if (pairs.isNotEmpty()) {
                                    g_2.E(intent, *pairs)
                                }
                                if (context !is Activity) {
                                    g_2.s(intent)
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
            // The button text says select all only while not every item is checked, so it decides
            // which way to toggle.
            if (binding.collectSel.text == txt) {
                adapter.b()
            } else {
                adapter.b(false)
            }
        }

        binding.collectDel.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            // With nothing selected, only a toast is shown and nothing is deleted.
            if (adapter.e() == 0) {
                ToastKt.b("未选择任何数据")
            } else {
                // The selection is read before adapter.u() runs, and the deletion works from this
                // list.
                val list = adapter.f()

                adapter.u()

                com.drake.net.utils.b.d(this@DownActivity, bubbleDialog) {
                    val dbDownVideos = list as MutableList<DBDownVideo>
                    DownLoadUtils.deleteVideos(dbDownVideos)
                    // Passing true reloads the list through onRefresh, so the deleted videos drop
                    // out.
                    binding.recordRefresh.showLoading(null, true)
                }
            }
        }
    }
}
