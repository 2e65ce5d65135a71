/*
 * Holds playback position, duration and a time label as bindable properties; each setter stores
 * the value, then notifies bound views by id.
 */
package com.core.video.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class TimePosBean :BaseObservable(){
    // Raw numbers below are the generated data-binding property ids
    @get:Bindable
    var curTime:Int=0
        set(value) {
            field=value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var duration=100
        set(value) {
            field=value
            notifyPropertyChanged(18)
        }

    /**
     * The setter stores the text as given, so callers must build the current/total label
     * themselves.
     */
    @get:Bindable
    var timePos="00:00:00/00:00:00"
        set(value) {
            field=value
            notifyPropertyChanged(40)
        }
}
