// Stand-in for KDTabLayout (com.github.xuqk:KDTabLayout, JitPack only, not served here): the base of a tab
// and of the indicator drawn under the tabs.
package github.xuqk.kdtablayout.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import github.xuqk.kdtablayout.KDTabLayout

abstract class KDTab(context: Context) : View(context) {
    /** 0 = not selected … 1 = selected; moves in between while the pager scrolls. */
    var selectingProgress = 0f
        internal set(value) {
            if (field == value) return
            field = value
            onProgressChanged()
        }

    init { isClickable = true }

    protected open fun onProgressChanged() = invalidate()

    override fun performClick(): Boolean {
        (parent?.parent as? KDTabLayout)?.onTabClicked(this)
        return super.performClick()
    }
}

abstract class KDTabIndicator(protected val tabLayout: KDTabLayout) {
    /** Draws under [from], moved [fraction] of the way towards [to] (the next tab, if any). */
    abstract fun draw(canvas: Canvas, from: KDTab, to: KDTab?, fraction: Float)
}
