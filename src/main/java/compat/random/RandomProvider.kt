/*
 * Chooses the Random implementation from the SDK level that Build reads by reflection. Levels
 * below 34 get PerThreadRandom, and any other case gets PlatformRandom.
 */
package compat.random

import app.random.PerThreadRandom
import compat.base.PlatformDefaults
import compat.platform.PlatformRandom
import kotlin.random.Random

open class RandomProvider : PlatformDefaults() {
    final override fun createRandom(): Random {
        val sdkInt = Build.SDK_INT
        // A null level, where the field cannot be read, falls through to PlatformRandom.
        return if (sdkInt != null && sdkInt < 34) PerThreadRandom()
        else PlatformRandom()
    }

    object Build {
        // 通过反射读取 android.os.Build.VERSION.SDK_INT, 读取失败或不大于 0 时为 null
        @JvmField
        val SDK_INT: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
    }
}
