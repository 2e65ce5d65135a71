// Stand-in for BRV's PageRefreshLayout (com.drake.brv, not served by any registry; the real one
// extends SmartRefreshLayout): a FrameLayout that wraps its content in a StateLayout and pages the
// RecyclerView nearest inside it: onRefresh/onLoadMore, index, addData, and load-more when the list is
// scrolled near its end or autoLoadMore() is called. No pull gesture.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.Status
import com.drake.statelayout.StateLayout

class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** First page index; [index] returns to it on every refresh. */
        @JvmStatic var startIndex = 1

        /** Load-more starts when the last shown item is this many items from the end, as the library preloads. */
        private const val PRELOAD_INDEX = 3
    }

    /** Page to load next: startIndex on refresh, incremented by each [addData]. */
    var index = startIndex

    /** Wrap the content in a StateLayout (set before inflation ends). */
    var stateEnabled = true

    var stateLayout: StateLayout? = null
        private set

    var loadingLayout = View.NO_ID
        set(value) { field = value; stateLayout?.loadingLayout = value }
    var emptyLayout = View.NO_ID
        set(value) { field = value; stateLayout?.emptyLayout = value }
    var errorLayout = View.NO_ID
        set(value) { field = value; stateLayout?.errorLayout = value }

    var isRefreshing = false
        private set
    var isLoading = false
        private set

    private var enableRefresh = true
    private var enableLoadMore = true
    private var hasMore = true
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var rv: RecyclerView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (stateEnabled && stateLayout == null && childCount > 0) {
            val content = (0 until childCount).map(::getChildAt)
            removeAllViews()
            stateLayout = StateLayout(context).also { state ->
                state.loadingLayout = loadingLayout
                state.emptyLayout = emptyLayout
                state.errorLayout = errorLayout
                content.forEach { state.addView(it, it.layoutParams) }
                state.onRefresh { startRefresh() }
                addView(state, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        recycler()
    }

    /** Called on refresh, and also on load-more when no [onLoadMore] is set. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply { refreshBlock = block }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { loadMoreBlock = block }

    fun setEnableRefresh(enabled: Boolean) = apply { enableRefresh = enabled }

    fun setEnableLoadMore(enabled: Boolean) = apply { enableLoadMore = enabled }

    /** Reloads from the first page: as a refresh once content shows, otherwise via [showLoading]. */
    fun refresh() {
        val state = stateLayout
        if (state == null || state.loaded && state.status == Status.CONTENT) startRefresh() else showLoading()
    }

    fun autoRefresh(): Boolean {
        if (!enableRefresh) return false
        startRefresh()
        return true
    }

    /** Loads the next page unless load-more is off, no more pages exist or a load is running. */
    fun autoLoadMore(): Boolean {
        if (!enableLoadMore || !hasMore || isLoading || isRefreshing) return false
        isLoading = true
        (loadMoreBlock ?: refreshBlock)?.invoke(this)
        return true
    }

    /** Shows the loading state and, if [refresh], runs [onRefresh] from the first page. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val state = stateLayout
        if (state != null) state.showLoading(tag, refresh = refresh) else if (refresh) startRefresh()
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        stateLayout?.showContent(tag)
        finish(true, hasMore)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        stateLayout?.showEmpty(tag)
        finish(true, false)
    }

    /** Shows the error state unless content was loaded before (or [force]); ends the load as failed. */
    @JvmOverloads
    fun showError(tag: Any? = null, force: Boolean = false) {
        if (force || stateLayout?.loaded != true) stateLayout?.showError(tag)
        finish(false)
    }

    /** Ends the running refresh or load-more; on success [hasMore] says whether more pages exist. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        isRefreshing = false
        isLoading = false
        if (success) this.hasMore = hasMore
    }

    /**
     * Puts one page into the list: replaces the models on a refresh (showing the empty state if
     * [isEmpty]), appends them on load-more; then advances [index] and shows content.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true },
    ) {
        val target = adapter ?: recycler()?.bindingAdapter
            ?: throw NullPointerException("PageRefreshLayout holds no RecyclerView with a BindingAdapter")
        if (isRefreshing || index == startIndex) {
            target.models = data
            if (isEmpty()) return showEmpty()
        } else {
            target.addModels(data)
        }
        index++
        showContent(target.hasMore())
    }

    private fun startRefresh() {
        index = startIndex
        isLoading = false
        isRefreshing = true
        refreshBlock?.invoke(this)
    }

    private fun recycler(): RecyclerView? = rv ?: findRecycler(this)?.also {
        rv = it
        it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = recyclerView.getChildAt(recyclerView.childCount - 1) ?: return
                val count = recyclerView.adapter?.itemCount ?: 0
                if (dy > 0 && recyclerView.getChildAdapterPosition(last) >= count - 1 - PRELOAD_INDEX) autoLoadMore()
            }
        })
    }

    /** The RecyclerView nearest to [view] (breadth first), so a list inside a nested widget such as a banner's pager is not taken. */
    private fun findRecycler(view: View): RecyclerView? {
        val queue = ArrayDeque(listOf(view))
        while (queue.isNotEmpty()) {
            val next = queue.removeFirst()
            if (next is RecyclerView) return next
            if (next is ViewGroup) (0 until next.childCount).mapTo(queue) { next.getChildAt(it) }
        }
        return null
    }
}
