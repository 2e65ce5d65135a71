/*
 * Describes one parse entry with its URL, keys and two header lists, plus an observable selection
 * flag for data binding; Parse and Header are both Serializable.
 */
package com.video.cotton.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable
import java.util.ArrayList

data class Parse(
    val name: String = "",
    val play_key: String = "",
    val play_prop: String = "",
    val url: String = "",
    val is_redirect: Int = 0,
    val apiheaders: ArrayList<Header> = arrayListOf(),
    val headers: ArrayList<Header> = arrayListOf()
) : BaseObservable(), Serializable {

    /**
     * Declared in the body, so the generated equals, hashCode and copy ignore it.
     */
    @Bindable
    var selectParse = false
        set(value) {
            // The field is stored before notifying so bound views read the new value.
            field = value
            // data-binding property id of selectParse
            notifyPropertyChanged(32)
        }


    data class Header(
        var name: String = "",
        var value: String = ""
    ) : Serializable
}
