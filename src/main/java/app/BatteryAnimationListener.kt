package app

import android.animation.ValueAnimator
import com.core.engine.model.BatteryHelper

/**
 * Animated values must be Floats and are treated as percentages: 45f gives a fraction of 0.45.
 */
class BatteryAnimationListener(@JvmField val helper: BatteryHelper) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Get back animated value
        val animatedValue = animation.animatedValue as Float
        // Show it as the charging fraction of the battery view
        helper.batteryView?.setChargingFraction(animatedValue / 100.0f)
    }
}
