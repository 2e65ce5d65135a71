/*
 * A lazily created single instance reads and writes the reader's settings in one private
 * preferences file. Page style and page mode are stored as enum ordinals and read back with a
 * fallback, and text size falls back to a pixel value worked out from the display. Callers reach
 * the same instance through getInstance or get, and through prefs or preferences.
 */
package setting

import android.content.Context
import android.util.TypedValue
import com.lanrorex.novel.page.PageMode
import com.lanrorex.novel.page.PageStyle
import com.video.cotton.App

/** The reader's settings (text size, page mode and style, night mode, brightness), kept in prefs. */
class ReadSettingManager private constructor() {

    /** Shared preferences with the reader's key names and defaults. */
    class Prefs(context: Context) {
        /**
         * Every value lives in the one file named read_settings, and the key constants in the
         * companion are the only keys used here.
         */
        private val sp = context.getSharedPreferences("read_settings", Context.MODE_PRIVATE)
        @JvmOverloads fun getBoolean(key: String, def: Boolean = false) = sp.getBoolean(key, def)
        @JvmOverloads fun getInt(key: String, def: Int = 0) = sp.getInt(key, def)
        /**
         * apply queues the write without waiting, so a read right after it in the same process
         * sees the new value, but the disk write may not be finished yet.
         */
        fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
        fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
    }

    /**
     * The app context must exist before the first getInstance or get call, because building the
     * instance opens the preferences; preferences is the same object as prefs.
     */
    @JvmField val prefs = Prefs(App.getContext())
    @JvmField val preferences = prefs

    fun isNightMode() = prefs.getBoolean(NIGHT_MODE)
    fun setNightMode(night: Boolean) = prefs.putBoolean(NIGHT_MODE, night)

    /**
     * An unset key reads 0, which gives the first entry, and an out-of-range value such as 99 or
     * -1 gives BG_0; reordering the enum changes what saved values mean.
     */
    fun getPageStyle(): PageStyle = PageStyle.entries.getOrElse(prefs.getInt(PAGE_STYLE)) { PageStyle.BG_0 }
    fun setPageStyle(style: PageStyle) = prefs.putInt(PAGE_STYLE, style.ordinal)

    /**
     * The same ordinal rule applies here, with COVER as the fallback; this class has no setter for
     * it.
     */
    fun getPageMode(): PageMode = PageMode.entries.getOrElse(prefs.getInt(PAGE_MODE)) { PageMode.COVER }

    /**
     * The default is worked out again on every read while the key is unset, so it follows the
     * current display density.
     */
    fun getTextSize() = prefs.getInt(TEXT_SIZE, defaultTextSize())

    companion object {
        const val NIGHT_MODE = "shared_night_mode"
        const val PAGE_STYLE = "shared_read_bg"
        const val PAGE_MODE = "shared_read_mode"
        const val TEXT_SIZE = "shared_read_text_size"

        private val shared by lazy { ReadSettingManager() }
        @JvmStatic fun getInstance() = shared
        @JvmStatic fun get() = shared

        /** 19sp in pixels, the size the settings' reset button restores. */
        @JvmStatic fun defaultTextSize() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 19f, App.getContext().resources.displayMetrics).toInt()
    }
}
