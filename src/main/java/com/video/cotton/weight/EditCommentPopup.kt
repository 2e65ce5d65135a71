/*
 * Shows a bottom sheet where the user types a comment on the item given by id and sends it. A send
 * tap checks the text and then posts it in a coroutine tied to the host activity's lifecycle,
 * which requires that activity to be a LifecycleOwner. A progress bubble shows while the post
 * runs. On success the text goes back through onCommentSent, and in every case the bubble and the
 * sheet close afterwards.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.listener.throttleClick
import com.drake.logcat.LogCat
import com.drake.net.Post
import com.drake.net.utils.scopeLife
import com.drake.tooltip.dialog.BubbleDialog
import com.drake.tooltip.toast
import com.lxj.xpopup.core.BottomPopupView
import com.video.cotton.bean.EmptyBean
import com.video.cotton.databinding.PopupEditCommentBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R

@SuppressLint("ViewConstructor")
class EditCommentPopup(
    context: Context,
    private val id: String,
    private val onCommentSent: (String) -> Unit
) : BottomPopupView(context) {

    /**
     * Built on the first send, so opening and closing the sheet without sending creates no dialog.
     */
    private val bubbleDialog: BubbleDialog by lazy {
        BubbleDialog(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_edit_comment
    }

    override fun onCreate() {
        val popupEditCommentBinding = PopupEditCommentBinding.bind(popupImplView)
        popupEditCommentBinding.tvSend.throttleClick {
            val commentText = popupEditCommentBinding.etComment.text?.toString() ?: return@throttleClick
            // Text that is only whitespace counts as empty, and the sheet stays open so the user
            // can retry.
            if (commentText.trim().isEmpty()) {
                toast("请输入评论内容")  // 如果评论为空，弹出提示
            } else {
                (activity as LifecycleOwner).scopeLife {
                    bubbleDialog.show()
                    // Always posts to the first host in the list.
                    val api = Api.hostList[0] + "/api/comment/publish"
                    Post<EmptyBean>(api) {
                        // the popup's id, not the clicked view's id
                        param("vod_id", this@EditCommentPopup.id)
                        param("pid", "")
                        param("content", commentText)
                    }.await()
                    // Runs only after await returns without throwing, so a failed post never
                    // reaches the caller.
                    onCommentSent(commentText)
                    toast("评论成功")  // 评论成功提示
                }.catch { e ->
                    LogCat.e(e.message.toString())
                    toast("评论失败")  // 评论失败提示
                }.finally {
                    bubbleDialog.dismiss()
                    dismiss()
                }
            }
        }
    }
}
