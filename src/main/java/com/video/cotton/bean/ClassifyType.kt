/*
 * Its checked flag is a plain var, so setting it sends no data binding notification.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable

data class ClassifyType(
    val type_id: String = "",
    val type_name: String = "",
    var checked: Boolean = false
) : BaseObservable()
