/*
 * Models playback history as a list of record items; the list overrides only pass through to
 * ArrayList. Each item carries string fields from the record and two data-binding flags, checked
 * and showCheck, whose setters notify bound views. Each item also has helpers that format the play
 * position and the series title for display.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.video.cotton.BR
import java.util.Locale

class RecordData : ArrayList<RecordData.RecordDataItem>() {
    override operator fun contains(element: RecordDataItem): Boolean = super.contains(element)

    override fun indexOf(element: RecordDataItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: RecordDataItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RecordDataItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RecordDataItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    data class RecordDataItem(
        var create_time: String = "",
        var play_ratio: String  = "",
        var play_time: String = "",
        var plot_index: String = "",
        var plot_name: String = "",
        var vod_id: String = "",
        var vod_name: String = "",
        var vod_pic: String = ""
    ): BaseObservable() {
        /**
         * These flags are declared in the class body, not the constructor, so they take no part in
         * the data-class equals, hashCode and copy; contains and indexOf match items whatever
         * their checked state.
         */
        @Bindable
        var checked = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.checked)
            }

        @Bindable
        var showCheck = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.showCheck)
            }

        // play_time is in milliseconds; stays "00:00" when it can't be parsed
        fun getTime(): String {
            var s = "00:00"
            try {
                // Milliseconds are truncated to whole seconds: 3725000 gives 3725 s, which is 1 h
                // 2 min 5 s and prints "1:02:05", while 125000 gives 125 s and prints "02:05".
                val l = play_time.toLong() / 1000L
                val second = l % 60L
                val minute = l / 60L % 60L
                val hour = l / 3600L
                s = if (hour > 0) {
                    String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second)
                } else {
                    String.format(Locale.getDefault(), "%02d:%02d", minute, second)
                }
            } catch (_: Exception) {

            }
            return s
        }

        /**
         * Name and episode are joined by one space, which stays even when either part is empty.
         */
        fun getSeriesTitle(): String = "$vod_name $plot_name"
    }
}
