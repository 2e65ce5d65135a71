/*
 * A list of items whose checked and showCheck flags notify data binding observers whenever they
 * are assigned.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class CollectData : ArrayList<CollectData.CollectDataItem>() {
    /**
     * These overrides only delegate to ArrayList, so lookups and removals behave like a plain list
     * and match by data class equality.
     */
    override fun contains(item: CollectDataItem): Boolean {
        return super.contains(item)
    }

    override fun indexOf(item: CollectDataItem): Int {
        return super.indexOf(item)
    }

    override fun lastIndexOf(item: CollectDataItem): Int {
        return super.lastIndexOf(item)
    }

    override fun remove(item: CollectDataItem): Boolean {
        return super.remove(item)
    }

    override fun removeAt(index: Int): CollectDataItem {
        return super.removeAt(index)
    }


    override val size: Int
        get() = super.size

    /**
     * Equality and hashCode come only from the five constructor fields, so two items differing
     * only in checked or showCheck compare equal.
     */
    data class CollectDataItem(
        var create_time: String = "",
        var vod_blurb: String = "",
        var vod_id: String = "",
        var vod_name: String = "",
        var vod_pic: String = ""
    ) : BaseObservable() {
        // data binding id of "checked"
        @Bindable
        var checked: Boolean = false
            set(value) {
                field = value
                // This hard-coded id must match the generated binding id, or bound views will not
                // refresh.
                notifyPropertyChanged(6)
            }

        // data binding id of "showCheck"
        @Bindable
        var showCheck: Boolean = false
            set(value) {
                field = value
                // The same rule applies to this id.
                notifyPropertyChanged(34)
            }
    }
}
