// Stand-in for KDTabLayout (com.github.xuqk:KDTabLayout, JitPack only, not served here): a horizontal
// strip of tabs made by a KDTabAdapter. The selection follows an attached ViewPager2 (tabs and the
// indicator morph while it scrolls), and tapping a tab selects that page.
package github.xuqk.kdtablayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator

class KDTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    constructor(context: Context) : this(context, null)

    private val tabs = ArrayList<KDTab>()
    private var indicator: KDTabIndicator? = null
    private var pager: ViewPager2? = null
    private var scrollPosition = 0
    private var scrollOffset = 0f
    private val strip = object : LinearLayout(context) {
        override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)
            val from = tabs.getOrNull(scrollPosition) ?: return
            indicator?.draw(canvas, from, tabs.getOrNull(scrollPosition + 1), scrollOffset)
        }
    }
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            moveTo(position, positionOffset)

        override fun onPageSelected(position: Int) {
            currentItem = position
            scrollToTab(position)
        }
    }

    var currentItem = 0
        private set

    /** TAB_MODE_SCROLL: tabs keep their own width and scroll; TAB_MODE_SPREAD: tabs share the width. */
    var tabMode = TAB_MODE_SCROLL
        set(value) { field = value; notifyDataSetChanged() }

    // Callers both assign contentAdapter and call setContentAdapter(), hence the renamed JVM setter.
    @set:JvmName("contentAdapter")
    var contentAdapter: KDTabAdapter? = null
        set(value) { field = value; notifyDataSetChanged() }

    fun setContentAdapter(adapter: KDTabAdapter?) { contentAdapter = adapter }

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip, LayoutParams(WRAP_CONTENT, MATCH_PARENT))
    }

    /** Rebuilds the tabs and the indicator from the adapter, keeping the selection where it can. */
    fun notifyDataSetChanged() {
        strip.removeAllViews()
        tabs.clear()
        val adapter = contentAdapter ?: return
        isFillViewport = tabMode == TAB_MODE_SPREAD
        repeat(adapter.getTabCount()) { i ->
            val tab = adapter.createTab(i)
            tabs += tab
            strip.addView(tab, if (tabMode == TAB_MODE_SPREAD) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
                else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        }
        indicator = adapter.createIndicator()
        select(pager?.currentItem ?: currentItem.coerceAtMost(tabs.size - 1))
    }

    fun setViewPager2(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        select(viewPager.currentItem)
    }

    /** Selects a tab, and its page when a pager is attached. */
    @JvmOverloads
    fun setCurrentItem(position: Int, smoothScroll: Boolean = true) {
        val p = pager
        if (p != null && p.currentItem != position) p.setCurrentItem(position, smoothScroll) else select(position)
    }

    internal fun onTabClicked(tab: KDTab) {
        val i = tabs.indexOf(tab)
        if (i >= 0) setCurrentItem(i)
    }

    private fun select(position: Int) {
        if (position !in tabs.indices) return
        currentItem = position
        moveTo(position, 0f)
        scrollToTab(position)
    }

    private fun moveTo(position: Int, offset: Float) {
        scrollPosition = position
        scrollOffset = offset
        tabs.forEachIndexed { i, tab ->
            tab.selectingProgress = when (i) { position -> 1 - offset; position + 1 -> offset; else -> 0f }
        }
        strip.invalidate()
    }

    private fun scrollToTab(position: Int) = post {
        tabs.getOrNull(position)?.let { smoothScrollTo(it.left + it.width / 2 - width / 2, 0) }
    }

    companion object {
        const val TAB_MODE_SCROLL = 0
        const val TAB_MODE_SPREAD = 1
    }
}

/** Makes the tabs (and optionally the indicator) of a KDTabLayout. */
abstract class KDTabAdapter {
    abstract fun createTab(position: Int): KDTab
    open fun createIndicator(): KDTabIndicator? = null
    abstract fun getTabCount(): Int
}
