/*
 * Returns the fragment's String argument stored under the given property's name.
 */
package com.video.cotton.fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class StringBundleDefault() : (Fragment?, KProperty<*>) -> String {
    /**
     * String isn't Parcelable, so getSerializable is used; a null fragment, a missing key or a
     * non-String value gives an empty string.
     */
    override fun invoke(thisRef: Fragment?, property: KProperty<*>): String =
        (if (Parcelable::class.java.isAssignableFrom(String::class.java))
            thisRef?.arguments?.getParcelable<Parcelable>(property.name) as? String
        else
            thisRef?.arguments?.getSerializable(property.name) as? String) ?: ""
}
