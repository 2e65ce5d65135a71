/*
 * Returns the fragment's Int argument stored under the given property's name, or a fallback value
 * chosen by the caller.
 */
package com.video.cotton.fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class IntBundleDefault(private val defaultValue: Int) : (Fragment?, KProperty<*>) -> Int {
    /**
     * Integer isn't Parcelable, so getSerializable is used. For example, IntBundleDefault(3) gives
     * 3 when the value is absent or is not an Int.
     */
    override fun invoke(thisRef: Fragment?, property: KProperty<*>): Int =
        (if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType))
            thisRef?.arguments?.getParcelable<Parcelable>(property.name) as? Int
        else
            thisRef?.arguments?.getSerializable(property.name) as? Int) ?: defaultValue
}
