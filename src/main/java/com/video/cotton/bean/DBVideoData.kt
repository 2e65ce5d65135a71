/*
 * Holds one video's playback record or collection entry as an ObjectBox entity that can also
 * travel through Android parcels and be bound to views. Constructor fields are persisted, while
 * the @Transient time, checked and showCheck fields live only in memory. typeName turns the sync
 * code in type into a label, first forcing type to 4 when no token exists. writeToParcel and
 * Creator must keep the same field order, with type preceded by a presence flag.
 */
package com.video.cotton.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.video.cotton.model.Api
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import util.TimeFormatter

@Entity
data class DBVideoData(
    @Id var id: Long = 0,
    var videoId: String = "",
    var title: String = "",
    var pic: String = "",
    var playTime: Long = 0L,
    var duration: Long = 0L,
    var seriesIndex: Int = 0,
    var seriesName: String = "",
    var createTime: Long = 0L,
    var isRecord: Boolean = false,
    var isCollect: Boolean = false,

    /**
     * 同步状态
     * 0 或空 未同步
     * 1 已同步
     * 4 未登录
     * 其他 可同步
     */
    var type: Int? = 0
) : BaseObservable(), Parcelable {

    /**
     * Formatted once from playTime when the object is built; assigning playTime later does not
     * refresh it.
     */
    @Transient
    var time: String? = TimeFormatter.formatTime(playTime)

    @get:Bindable
    @Transient
    var checked = false
        set(value) {
            // Stored before notifying so bound views read the new value when they refresh.
            field = value
            notifyPropertyChanged(6)
        }

    @get:Bindable
    @Transient
    var showCheck = false
        set(value) {
            field = value
            notifyPropertyChanged(34)
        }

    val typeName: String
        get() {
            val length = Api.getToken2().length

            /**
             * 如果没有登录，就标记为未登录
             */
            if (length == 0) {
                // This write stays on the object, so type keeps the value 4 until something
                // assigns it again, even after a token appears.
                type = 4
            }

            // For example, type 2 or 3 falls to else and yields 可同步, while null and 0 both yield
            // 未同步.
            when (this.type) {
                1 -> {
                    return "已同步"
                }

                null, 0 -> {
                    return "未同步"
                }

                4 -> {
                    return "未登录"
                }

                else -> {
                    return "可同步"
                }
            }
        }

    /**
     * Joins with one space, so title "A" and seriesName "B" give "A B".
     */
    val seriesTitle: String get() = "$title $seriesName"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(videoId)
        out.writeString(title)
        out.writeString(pic)
        out.writeLong(playTime)
        out.writeLong(duration)
        out.writeInt(seriesIndex)
        out.writeString(seriesName)
        out.writeLong(createTime)
        out.writeInt(if (isRecord) 1 else 0)
        out.writeInt(if (isCollect) 1 else 0)
        // Writes 1 then the value, or 0 alone, so a null type survives the round trip.
        if (type != null) {
            out.writeInt(1)
            out.writeInt(type!!)
        } else
            out.writeInt(0)
    }

    class Creator : Parcelable.Creator<DBVideoData> {
        override fun createFromParcel(parcel: Parcel): DBVideoData {
            // Reads in exactly the order writeToParcel wrote; transient fields are not carried, so
            // checked and showCheck come back false and time is recomputed.
            return DBVideoData(
                id = parcel.readLong(),
                videoId = parcel.readString()!!,
                title = parcel.readString()!!,
                pic = parcel.readString()!!,
                playTime = parcel.readLong(),
                duration = parcel.readLong(),
                seriesIndex = parcel.readInt(),
                seriesName = parcel.readString()!!,
                createTime = parcel.readLong(),
                isRecord = parcel.readInt() != 0,
                isCollect = parcel.readInt() != 0,
                type = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DBVideoData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DBVideoData> = Creator()
    }
}
