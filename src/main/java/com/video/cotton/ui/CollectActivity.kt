/*
 * Lists the favourites kept in the local object store, newest first, and lets the user open one or
 * enter an edit mode to pick rows. Picked rows are deleted from the store, and from the server
 * when a token exists, or they are confirmed and passed to a sync listener together with this
 * activity. tbCollect uploads the given rows, marks and saves them locally, then adds any server
 * favourite not yet stored, and refreshes the list however it ends. The adapter's toggle mode and
 * each row's checked flag are the shared state every handler reads.
 */
package com.video.cotton.ui

import android.view.View
import app.data.BoxStoreHolder
import app.data.UuidUtils
import com.core.engine.base.EngineActivity
import com.drake.brv.listener.throttleClick
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.openActivity
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.video.cotton.bean.DBCollectData
import com.video.cotton.bean.DBCollectData_
import com.video.cotton.bean.EmptyBean
import com.video.cotton.bean.PutCollect
import com.video.cotton.bean.CollectData
import com.video.cotton.databinding.ActivityCollectBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import io.objectbox.kotlin.query

/**
 * Favourites from the store: open → PlayActivity; edit mode selects rows to delete (store and
 * server) or to sync (CollectSyncConfirmListener: upload, then merge the server's favourites).
 */
class CollectActivity : EngineActivity<ActivityCollectBinding>(R.layout.activity_collect) {

    val bubbleDialog by lazy { BubbleDialog(this, "删除中...") }

    override fun initView() {
        initImmersionBarWithTitle(binding.titleBar)
        binding.titleBar.setTitle("我的收藏").setRightTitle(getString(R.string.video_edit))
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                val adapter = binding.recordRecycler.bindingAdapter
                // Back first leaves edit mode; only a back press outside it closes the screen.
                if (adapter.toggleMode) adapter.toggle() else finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                val adapter = binding.recordRecycler.bindingAdapter
                if (adapter.modelCount == 0) toast("暂无收藏") else adapter.toggle()
            }
        })
        binding.deleteText.text = "同步"
        binding.recordRecycler.linear().setup {
            addType<DBCollectData>(R.layout.item_collect)
            R.id.ll_item.onClick {
                val item = getModel<DBCollectData>()
                // In edit mode a tap on a row flips its check instead of opening the video.
                if (toggleMode) setChecked(bindingAdapterPosition, !item.checked)
                else openActivity<PlayActivity>("videoId" to item.videoId)
            }
            onChecked { position, checked, allChecked ->
                getModel<DBCollectData>(position).checked = checked
                binding.selAll.text = getString(if (allChecked) R.string.video_sel_cancel else R.string.video_sel_all)
                binding.setSelectedCount(checkedCount)
            }
            // Runs once per row; end is true only on the last call, so the title bar and bottom
            // bar change a single time.
            onToggle { position, toggleMode, end ->
                getModel<DBCollectData>(position).showCheck = toggleMode
                if (end) {
                    binding.titleBar.setRightTitle(getString(if (toggleMode) R.string.cancel else R.string.video_edit))
                    binding.downBom.visibility = if (toggleMode) View.VISIBLE else View.GONE
                    // Leaving edit mode unchecks everything, so the next edit starts with no
                    // selection.
                    if (!toggleMode) checkedAll(false)
                    binding.setSelectedCount(checkedCount)
                }
            }
        }
        binding.selAll.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            adapter.checkedAll(!adapter.isCheckedAll())
        }
        binding.cancelText.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            if (adapter.checkedCount == 0) return@throttleClick toast("未选择任何数据")
            // The checked rows are read before toggle, because leaving edit mode unchecks them
            // all.
            val list = adapter.getCheckedModels<DBCollectData>()
            adapter.toggle()
            bubbleDialog.setTitle("删除中...")
            scopeDialog(bubbleDialog) {
                // If the server call throws, the block ends before the local removal, so nothing
                // is removed from the store.
                if (Api.getToken2().isNotEmpty()) Post<EmptyBean>(Api.delCollectUrl) {
                    param("vod_id", list.joinToString(",") { it.videoId })
                }.await()
                list.forEach { BoxStoreHolder.collectDataBox().remove(it.id) }
                // Refresh reruns the onRefresh loader set in initData, which rereads the store.
                binding.recordRefresh.refresh()
            }
        }
        binding.deleteText.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            if (Api.getToken2().isEmpty()) return@throttleClick openActivity<LoginActivity>()
            if (adapter.checkedCount == 0) return@throttleClick toast("未选择任何数据")
            XPopup.Builder(this@CollectActivity).asConfirm("同步收藏", "是否将选中的收藏同步到云端?",
                CollectSyncConfirmListener(adapter, this@CollectActivity, adapter.getCheckedModels<DBCollectData>())).show()
        }
    }

    override fun initData() {
        // The whole store is read as one page; hasMore false keeps the layout from paging.
        binding.recordRefresh.onRefresh {
            addData(BoxStoreHolder.collectDataBox().query {
                orderDesc(DBCollectData_.createTime)
            }.find(), hasMore = { false })
        }
    }

    override fun onResume() {
        super.onResume()
        // showLoading starts a refresh, so the list is reread each time the screen returns.
        binding.recordRefresh.showLoading()
    }

    /** Uploads [list] to the favourites, then stores the server's records missing here. */
    fun tbCollect(list: List<DBCollectData>) {
        scopeDialog(bubbleDialog) {
            // A failed upload skips the local and merge steps below; catch toasts the error and
            // finally still refreshes.
            Post<EmptyBean>("${Api.hostList[0]}/api/userlog/addcollect") {
                json(Gson().toJson(PutCollect(list.mapTo(ArrayList()) {
                    PutCollect.Item(it.videoId, it.title, it.createTime)
                }, UuidUtils.getUuid(this@CollectActivity))))
            }.await()
            list.forEach { it.type = 1; BoxStoreHolder.saveCollectData(it, false) }
            // Only server rows whose vod_id is not found locally are saved, so existing local rows
            // are never overwritten; a create_time that is not a number, such as "n/a", becomes 0.
            Get<CollectData>(Api.collectUrl) { param("page", "all") }.await().forEach { server ->
                if (BoxStoreHolder.findCollectData(server.vod_id) == null) BoxStoreHolder.saveCollectData(DBCollectData(
                    videoId = server.vod_id, title = server.vod_name, pic = server.vod_pic, blurb = server.vod_blurb,
                    type = 1, createTime = server.create_time.toLongOrNull() ?: 0), true)
            }
            toast("同步成功")
        }.catch { toast(it.message) }.finally { binding.recordRefresh.refresh() }
    }
}
