package cache

import android.content.Context
import com.video.cotton.App

/**
 * The per-video counters of watched short-drama episodes, cleared at every cold start and when a
 * reward unlocks the series.
 */
object CacheManager {
    val storage = Storage()

    class Storage {
        private val prefs get() = App.instance.getSharedPreferences("cache", Context.MODE_PRIVATE)

        fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

        fun decodeInt(key: String): Int = prefs.getInt(key, 0)

        fun clearAll() = prefs.edit().clear().apply()
    }
}
