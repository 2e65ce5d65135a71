/*
 * Shows the play history rows from the local object store, newest first, so the user can open one
 * at its episode or select several in edit mode. Selected rows are deleted from the store, and
 * from the server play log when a token exists, or they are confirmed for upload through a sync
 * listener. tbRecord posts the rows with their progress, marks and saves them, then adds each
 * server play record not yet stored, and refreshes the list at the end whether or not a step
 * failed. Edit mode and each row's checked flag are the state every click handler reads.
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
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.DBVideoData_
import com.video.cotton.bean.EmptyBean
import com.video.cotton.bean.PutRecord
import com.video.cotton.bean.RecordData
import com.video.cotton.databinding.ActivityRecordBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import io.objectbox.kotlin.query

/**
 * Play history from the store: open → PlayActivity; edit mode selects rows to delete (store and
 * server) or to sync (RecordSyncConfirmListener: upload, then merge the server's play log).
 */
class RecordActivity : EngineActivity<ActivityRecordBinding>(R.layout.activity_record) {

    val bubbleDialog by lazy { BubbleDialog(this, "删除中...") }

    override fun initView() {
        initImmersionBarWithTitle(binding.titleBar)
        binding.titleBar.setTitle("播放记录").setRightTitle(getString(R.string.video_edit))
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                val adapter = binding.recordRecycler.bindingAdapter
                // A back press in edit mode only leaves it; the next one finishes the screen.
                if (adapter.toggleMode) adapter.toggle() else finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                val adapter = binding.recordRecycler.bindingAdapter
                // With no rows there is nothing to edit, so only a toast shows.
                if (adapter.modelCount == 0) toast("暂无记录") else adapter.toggle()
            }
        })
        binding.deleteText.text = "同步"
        binding.recordRecycler.linear().setup {
            addType<DBVideoData>(R.layout.item_record)
            R.id.ll_item.onClick {
                val item = getModel<DBVideoData>()
                if (toggleMode) setChecked(bindingAdapterPosition, !item.checked)
                else openActivity<PlayActivity>("videoId" to item.videoId, "seriesPos" to item.seriesIndex)
            }
            onChecked { position, checked, allChecked ->
                getModel<DBVideoData>(position).checked = checked
                binding.selAll.text = getString(if (allChecked) R.string.video_sel_cancel else R.string.video_sel_all)
                binding.selectedCount = checkedCount
            }
            onToggle { position, toggleMode, end ->
                getModel<DBVideoData>(position).showCheck = toggleMode
                if (end) {
                    binding.titleBar.setRightTitle(getString(if (toggleMode) R.string.cancel else R.string.video_edit))
                    binding.downBom.visibility = if (toggleMode) View.VISIBLE else View.GONE
                    if (!toggleMode) checkedAll(false)
                    binding.selectedCount = checkedCount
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
            // The rows are captured before toggle, since leaving edit mode unchecks every row.
            val list = adapter.getCheckedModels<DBVideoData>()
            adapter.toggle()
            bubbleDialog.setTitle("删除中...")
            scopeDialog(bubbleDialog) {
                // Without a token only the local rows are removed; a failing server call ends the
                // block before any local removal.
                if (Api.getToken2().isNotEmpty()) Post<EmptyBean>("${Api.hostList[0]}/api/userlog/delplaylog") {
                    param("vod_id", list.joinToString(",") { it.videoId })
                }.await()
                list.forEach { BoxStoreHolder.videoDataBox().remove(it.id) }
                binding.recordRefresh.refresh()
            }
        }
        binding.deleteText.throttleClick {
            val adapter = binding.recordRecycler.bindingAdapter
            if (Api.getToken2().isEmpty()) return@throttleClick openActivity<LoginActivity>()
            if (adapter.checkedCount == 0) return@throttleClick toast("未选择任何数据")
            XPopup.Builder(this@RecordActivity).asConfirm("同步记录", "是否将选中的记录同步到云端?",
                RecordSyncConfirmListener(adapter, this@RecordActivity, adapter.getCheckedModels<DBVideoData>())).show()
        }
    }

    override fun initData() {
        binding.recordRefresh.onRefresh {
            addData(BoxStoreHolder.videoDataBox().query {
                // Rows with isRecord false are left out of the history.
                equal(DBVideoData_.isRecord, true)
                orderDesc(DBVideoData_.createTime)
            }.find(), hasMore = { false })
        }
    }

    override fun onResume() {
        super.onResume()
        // showLoading triggers the refresh, so history written by other screens appears when this
        // one comes back.
        binding.recordRefresh.showLoading()
    }

    /** Uploads [list] to the play log, then stores the server's records missing here. */
    fun tbRecord(list: List<DBVideoData>) {
        scopeDialog(bubbleDialog) {
            // The upload comes first; if it fails, nothing is marked or merged, the error is
            // toasted and the list still refreshes.
            Post<EmptyBean>("${Api.hostList[0]}/api/userlog/addplaylog") {
                json(Gson().toJson(PutRecord(list.mapTo(ArrayList()) {
                    // Duration and play time are sent as strings; for example, a playTime of 1500
                    // is sent as "1500".
                    PutRecord.Item(it.createTime, "${it.duration}", "${it.playTime}", it.seriesIndex, it.seriesName, it.videoId, it.title)
                }, UuidUtils.getUuid(this@RecordActivity))))
            }.await()
            list.forEach { it.type = 1; BoxStoreHolder.saveVideoData(it, false) }
            // Only server records with no local row for their vod_id are saved. Numeric fields
            // that fail to parse fall back to 0: a plot_index of "3" gives seriesIndex 3, while
            // "x" gives 0.
            Get<RecordData>(Api.playLogUrl) { param("page", "all") }.await().forEach { server ->
                if (BoxStoreHolder.findVideoData(server.vod_id) == null) BoxStoreHolder.saveVideoData(DBVideoData(
                    videoId = server.vod_id, title = server.vod_name, pic = server.vod_pic, seriesName = server.plot_name,
                    type = 1, isRecord = true, duration = server.play_ratio.toLongOrNull() ?: 0,
                    playTime = server.play_time.toLongOrNull() ?: 0, seriesIndex = server.plot_index.toIntOrNull() ?: 0,
                    createTime = server.create_time.toLongOrNull() ?: 0), true)
            }
            toast("同步成功")
        }.catch { toast(it.message) }.finally { binding.recordRefresh.refresh() }
    }
}
