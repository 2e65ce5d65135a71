/*
 * Sends each click to one of three paths. One notifies every click listener of a video controller,
 * one forwards the view to another listener, and one copies the invite code from Api.shareCode to
 * the clipboard with a toast.
 */
package ui.click

import android.view.View
import com.core.video.videocontroller.StandardVideoController
import com.drake.tooltip.toast
import com.video.cotton.fragment.ShareFragment
import com.video.cotton.model.Api

/**
 * kind picks the cast of target: 0 StandardVideoController, 1 a click listener (an ad view), any other value ShareFragment.
 * A mismatched target throws ClassCastException on click.
 */
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> onPlayerClick(target as StandardVideoController)
            1 -> onOpen(target as View.OnClickListener, v)
            else -> onCopyInviteCode(target as ShareFragment)
        }
    }

    private fun onPlayerClick(c: StandardVideoController) {
        // Listeners are notified in list order; an empty list does nothing.
        for (listener in c.clickListeners) {
            listener.selectWorksListener()
        }
    }

    private fun onOpen(ad: View.OnClickListener, v: View?) {
        ad.onClick(v)
    }

    private fun onCopyInviteCode(fragment: ShareFragment) {
        val shareCode = Api.shareCode
        // An empty code only shows a prompt toast and leaves the clipboard unchanged.
        if (shareCode.isEmpty()) {
            toast("请先获取邀请码")
            return
        }
        // requireContext throws IllegalStateException if the fragment is not attached.
        val clipboardManager = fragment.requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Replaces the clipboard with the code as plain text, described as "Label".
        clipboardManager.setPrimaryClip(android.content.ClipData.newPlainText("Label", shareCode))
        toast("邀请码复制成功!")
    }
}
