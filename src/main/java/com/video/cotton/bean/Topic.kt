/*
 * Carries a topic's text fields and count, and flattens them to an Android Parcel. writeToParcel
 * writes six strings and then the count. Creator rebuilds a Topic by reading them back in that
 * same order, so any field change must be made in both places.
 */
package com.video.cotton.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 描述：专题
 */
data class Topic(
    val topic_id: String = "",
    val topic_blurb: String = "",
    val topic_name: String = "",
    val topic_pic: String = "",
    val topic_pic_slide: String = "",
    val topic_sub: String = "",
    val count: Int,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(topic_id)
        out.writeString(topic_blurb)
        out.writeString(topic_name)
        out.writeString(topic_pic)
        out.writeString(topic_pic_slide)
        out.writeString(topic_sub)
        out.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // The values are passed in the order writeToParcel wrote them, and each string read
            // asserts non-null.
            return Topic(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = Creator()
    }
}
