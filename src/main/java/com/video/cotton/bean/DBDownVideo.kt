/*
 * Persists one downloaded video or episode with ObjectBox and exposes it to data binding for the
 * download list. Constructor properties are stored except the @Transient currentCount and job,
 * which live only in memory. Body properties notify bound views and stay out of the data class
 * equals and hashCode. Assigning downState rewrites stateName and stateImg, overriding any direct
 * change to them.
 */
package com.video.cotton.bean

import com.video.cotton.BR
import com.wandou.plan.xczj.R
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.video.cotton.App
import com.drake.net.scope.AndroidScope
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import network.NetworkUtils

@Entity
data class DBDownVideo(

    @Id var id: Long = 0,
    var videoId: String = "",
    @Index var taskId: String = "",
    var title: String = "",
    var isShort: Boolean = false,
    var pic: String = "",
    var seriesName: String = "",
    var seriesPos: Int = 0,
    var localUrl: String = "",
    var savePath: String = "",
    var player_kernel: String? = null,
    @Transient
    var currentCount: Long = 0L,
    var totalCount: Long = 0L,
    var parseIndex: Int = 0,
    var sourceIndex: Int = 0,
    @Transient
    var job: AndroidScope? = null
) : BaseObservable() {

    @Bindable
    var checked = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.checked)
        }

    @Bindable
    var progress: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
        }

    @Bindable
    var showCheck = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.showCheck)
        }

    /**
     * Filled from the relation DBSeries holds back to this entity; nothing is stored on this side.
     */
    @Backlink
    var dbSourceList: ToMany<DBSeries> = ToMany(this, DBDownVideo_.dbSourceList)

    // Changing the state also updates the status text and icon
    @Bindable
    var downState: Int = 3
        set(value) {
            field = value
            notifyPropertyChanged(BR.downState)
            // States 2, 3, 6 and any other unmatched value keep this waiting text.
            var message = "等待中"
            when (value) {
                0 -> {
                    // Progress is read only now, so 40% stays shown after progress reaches 55
                    // until downState is set again.
                    message = "正在下载($progress%)"
                }

                1 -> {
                    message = "准备中"
                }

                4 -> {
                    message = "已暂停"
                }

                5 -> {
                    // Connectivity is checked when the state is set, choosing between the error
                    // retry text and the network retry text.
                    message = if (NetworkUtils.isConnected(App.getContext())) {
                        "下载错误,点击重新下载"
                    } else {
                        "网络出错,点击重新下载"
                    }
                }

                7 -> {
                    message = "下载完成"
                }
            }
            stateName = message
            // Example: 1 gives the pause icon, 4 the start icon, 7 gives -1.
            stateImg = when (value) {
                0,
                1, 2 -> {
                    R.drawable.down_state_pause
                }

                3,
                4 -> {
                    R.drawable.down_state_start
                }

                5 -> {
                    R.drawable.down_state_error
                }

                else -> {
                    -1
                }
            }
        }

    @Bindable
    var stateName = "等待中"
        set(value) {
            field = value
            notifyPropertyChanged(BR.stateName)
        }

    /**
     * Stays -1 on a new object, because the downState default of 3 skips its setter.
     */
    @Bindable
    var stateImg: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.stateImg)
        }
}
