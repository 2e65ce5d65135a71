/*
 * An observable option holding a drawable resource, R.drawable.dm_item_default by default, and a
 * type string. Setting select notifies data binding so bound views refresh.
 */
package com.video.cotton.bean

import com.wandou.plan.xczj.R
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class DmCommentData(
        var drawableId: Int =R.drawable.dm_item_default,
        var type: String = ""
) : BaseObservable() {
    @Bindable
    var select: Boolean = false
        set(value) {
            field = value
            // 绑定属性 select 的 id
            notifyPropertyChanged(31)
        }
}
