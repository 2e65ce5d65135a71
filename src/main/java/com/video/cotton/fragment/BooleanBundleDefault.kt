/*
 * Returns the fragment's Boolean argument stored under the given property's name.
 */
package com.video.cotton.fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class BooleanBundleDefault() : (Fragment?, KProperty<*>) -> Boolean {
    /**
     * java.lang.Boolean isn't Parcelable, so getSerializable is used; a null fragment, a missing
     * key or a non-Boolean value gives false.
     */
    override fun invoke(thisRef: Fragment?, property: KProperty<*>): Boolean =
        (if (Parcelable::class.java.isAssignableFrom(Boolean::class.javaObjectType))
            thisRef?.arguments?.getParcelable<Parcelable>(property.name) as? Boolean
        else
            thisRef?.arguments?.getSerializable(property.name) as? Boolean) ?: false
}
