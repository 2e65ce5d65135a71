/*
 * On each animation frame, sets the console ScrollView's layout height to the animator's current
 * value and requests a new layout. The animator must produce Int values, and the fragment must
 * already have its view.
 */
package devconsole

import android.animation.ValueAnimator
import android.widget.ScrollView
import com.drake.debugkit.DevFragment
import com.wandou.plan.xczj.R

/**
 * 调试控制台动画监听器
 *
 * 改变滚动 View 的高度
 */
class ScrollHeightListener(val fragment: DevFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val height = animator.animatedValue as Int
        (fragment.requireView().findViewById<android.view.View>(R.id.sv_console_scroll_view) as ScrollView).layoutParams.height =
            height
        (fragment.requireView().findViewById<android.view.View>(R.id.sv_console_scroll_view) as ScrollView)
            .requestLayout()
    }
}
