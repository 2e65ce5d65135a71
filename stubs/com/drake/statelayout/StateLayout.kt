// Stand-in for StateLayout (com.drake.statelayout, not served by any registry): a FrameLayout that
// switches between its content children and loading/empty/error views (built in code unless a
// layout is set); empty and error views retry through showLoading().
package com.drake.statelayout

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

class StateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status = Status.CONTENT
        private set

    /** True once content has been shown. */
    var loaded = false
        private set

    var loadingLayout = View.NO_ID
    var emptyLayout = View.NO_ID
    var errorLayout = View.NO_ID

    private val stateViews = HashMap<Status, View>()
    private var refresh: (StateLayout.(tag: Any?) -> Unit)? = null

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit) = apply { refresh = block }

    /** Shows the loading view (unless [silent]) and, if [refresh], runs the [onRefresh] block. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (!silent) show(Status.LOADING)
        if (refresh) onMain { this.refresh?.invoke(this, tag) }
    }

    /**
     * The tag given to showEmpty and showError is ignored here, and this stub has no onEmpty or
     * onError callbacks, whereas StateLayout passes the tag to those callbacks.
     */
    @JvmOverloads
    fun showEmpty(tag: Any? = null) = show(Status.EMPTY)

    @JvmOverloads
    fun showError(tag: Any? = null) = show(Status.ERROR)

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT)
    }

    private fun show(next: Status) = onMain {
        status = next
        val target = if (next == Status.CONTENT) null else stateViews.getOrPut(next) { createStateView(next) }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (target == null) child !in stateViews.values else child === target
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun createStateView(state: Status): View {
        val res = when (state) {
            Status.LOADING -> loadingLayout
            Status.EMPTY -> emptyLayout
            else -> errorLayout
        }
        val view = when {
            res != View.NO_ID -> LayoutInflater.from(context).inflate(res, this, false)
            state == Status.LOADING -> ProgressBar(context).apply { layoutParams = LayoutParams(WRAP, WRAP, Gravity.CENTER) }
            else -> TextView(context).apply {
                text = if (state == Status.EMPTY) "暂无数据" else "加载失败，点击重试"
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(MATCH, MATCH)
            }
        }
        if (state != Status.LOADING) view.setOnClickListener { showLoading() }
        addView(view)
        return view
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    private companion object {
        const val MATCH = LayoutParams.MATCH_PARENT
        const val WRAP = LayoutParams.WRAP_CONTENT
    }
}
