/*
 * Switches the rank bar background between transparent and white as the app bar scrolls, keeping
 * the current state in a shared boolean flag.
 */
package app.jalribex

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.wandou.plan.xczj.R
import com.google.android.material.appbar.AppBarLayout
import com.video.cotton.databinding.ActivityRankBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AppBarOffsetListener(private val foldState: Ref.BooleanRef, private val binding: ActivityRankBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val flaged = foldState
        val mBinding = binding
        // The remaining scroll is totalScrollRange minus abs(offset); at density 2, 62px or more
        // clears the fold flag and makes the bar transparent, 50px or less sets it and makes it
        // white, and 51 to 61px changes nothing, so the color does not flip back and forth near
        // one threshold. The flag checks keep setBackgroundColor from running on every offset
        // event.
        if (appBarLayout.totalScrollRange - abs(offset) >= 31 * appBarLayout.resources.displayMetrics.density) {
            if (foldState.element) run {
                flaged.element = false
                mBinding.kdRank.setBackgroundColor(Color.TRANSPARENT)
            }
        } else if (appBarLayout.totalScrollRange - abs(offset) <= 25 * appBarLayout.resources.displayMetrics.density && !flaged.element) {
            flaged.element = true
            binding.kdRank.setBackgroundColor(ContextCompat.getColor(appBarLayout.context, R.color.white))
        }
    }
}
