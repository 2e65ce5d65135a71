/*
 * Models one playback source: its episodes, parse entries and playback kernel, plus an observable
 * selected flag for data binding.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class Player(
    val datas: MutableList<SeriesData> = ArrayList(),
    var key: String ="",
    val name: String = "",
    val sort: String = "",
    val referer:String="",
    val player_kernel:String="exo",//播放内核
    val parseList: MutableList<Parse> = ArrayList()
) : BaseObservable() {


    @Bindable
    var selectSource = false
        set(value) {
            // Stored before notifying, so bound views re-read the new value.
            field = value
            // generated binding id of selectSource
            notifyPropertyChanged(33)
        }
}
