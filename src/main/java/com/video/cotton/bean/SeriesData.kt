/*
 * Describes one playable episode by URL and label, and its download icon and selection state
 * refresh bound views when changed.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.video.cotton.BR

/**
 * Only the constructor values count in equals and hashCode, and downImgId and select do not.
 */
data class SeriesData(val play_url:String="", val text:String="", val m3u8api:String? =null,val timestamp:Long=0):BaseObservable() {
    @Bindable
    var downImgId: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.downImgId)
        }
    @Bindable
    var select: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.select)
        }
        }
