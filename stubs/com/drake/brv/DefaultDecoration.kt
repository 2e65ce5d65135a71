// Stand-in for BRV's DefaultDecoration (com.drake.brv, not served by any registry): transparent
// gaps of one size between items of linear and grid lists, optionally at the edges.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    /** Gap before the first row (column for VERTICAL). */
    var startVisible = false
    /** Gap after the last row (column for VERTICAL). */
    var endVisible = false
    /** GRID: gaps on the left and right edges. */
    var includeVisible = false
    private var size = 1

    /** Gap size, in px or, with [dp], in dp. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics
        ).toInt() else width
    }

    override fun getItemOffsets(out: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position < 0) return
        val first = position == 0
        val last = position == count - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                if (first && startVisible) out.top = size
                if (!last || endVisible) out.bottom = size
            }
            DividerOrientation.VERTICAL -> {
                if (first && startVisible) out.left = size
                if (!last || endVisible) out.right = size
            }
            DividerOrientation.GRID -> {
                val lm = parent.layoutManager as? GridLayoutManager
                if (lm == null) {
                    out.set(0, 0, size, size)
                    return
                }
                val spans = lm.spanCount
                val lookup = lm.spanSizeLookup
                val col = lookup.getSpanIndex(position, spans)
                val end = col + lookup.getSpanSize(position)
                val row = lookup.getSpanGroupIndex(position, spans)
                val lastRow = lookup.getSpanGroupIndex(count - 1, spans)
                if (includeVisible) {
                    out.left = size - col * size / spans
                    out.right = end * size / spans
                } else {
                    out.left = col * size / spans
                    out.right = size - end * size / spans
                }
                if (row == 0 && startVisible) out.top = size
                if (row != lastRow || endVisible) out.bottom = size
            }
        }
    }
}
