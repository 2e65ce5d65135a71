/*
 * A colour string option whose select setter notifies data binding so bound views refresh.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class DmColorItem(
        val dm_color: String,
) : BaseObservable() {
    @Bindable
    var select: Boolean = false
        set(value) {
            field = value
            // 绑定属性 select 的 id
            notifyPropertyChanged(31)
        }
}
