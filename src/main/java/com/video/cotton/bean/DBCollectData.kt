/*
 * ObjectBox entity for a collected video that also extends BaseObservable for data binding. The
 * persisted fields hold the video data and a sync state in type, while checked and showCheck are
 * transient UI flags whose setters notify bound views. getTypeName turns type into a display label
 * and can rewrite type itself.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.video.cotton.BR
import com.video.cotton.model.Api

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

@Entity
data class DBCollectData(
    @Id(false)
    var id: Long = 0,
    var videoId: String = "",
    var title: String = "",
    var pic: String = "",
    var createTime: Long = 0L,
    var type: Int? = 0,//0-未同步 1-已同步 4-未登录
    var blurb: String = ""
) : BaseObservable() {
    @Bindable
    @Transient
    var checked = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    @Bindable
    @Transient
    var showCheck = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showCheck)
        }

    /**
     * When Api.getToken2() is empty, type is set to 4 first, so a record with type 1 shows "未登录"
     * while logged out; a value such as 2 falls to "可同步".
     */
    fun getTypeName(): String {
        if (Api.getToken2().isEmpty()) {
            type = 4
        }
        return when (type) {
            null, 0 -> {
                "未同步"
            }
            1 -> {
                "已同步"
            }
            4 -> {
                "未登录"
            }
            else -> {
                "可同步"
            }
        }
    }

}
