/*
 * On each animation frame, sets the console TextView's layout width to the animator's current
 * value and requests a new layout. The animator must produce Int values, and the fragment must
 * have its view.
 */
package devconsole

import android.animation.ValueAnimator
import android.widget.TextView
import com.drake.debugkit.DevFragment
import com.wandou.plan.xczj.R

/**
 * 调试控制台动画监听器
 *
 * 改变输出 View 的宽度
 */
class TextWidthListener(val fragment: DevFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val width = animator.animatedValue as Int
        (fragment.requireView().findViewById<android.view.View>(R.id.tv_console) as TextView).layoutParams.width = width
        (fragment.requireView().findViewById<android.view.View>(R.id.tv_console) as TextView).requestLayout()
    }
}
