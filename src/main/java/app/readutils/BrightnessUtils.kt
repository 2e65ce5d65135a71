package app.readutils

import android.app.Activity
import android.provider.Settings

/** The reading window's brightness, 0..100 as the settings' seek bar counts it. */
object BrightnessUtils {
    @JvmStatic
    fun setBrightness(activity: Activity, value: Int) {
        val window = activity.window
        window.attributes = window.attributes.apply { screenBrightness = value.coerceIn(1, 100) / 100f }
    }

    @JvmStatic
    fun getBrightness(activity: Activity): Int {
        val b = activity.window.attributes.screenBrightness
        return if (b < 0) getSystemBrightness(activity) else (b * 100).toInt()
    }

    /** The system setting (0..255) on the 0..100 scale. */
    @JvmStatic
    fun getSystemBrightness(activity: Activity): Int =
        Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255
}
