// Stand-in for Serialize (com.github.liangjingkanji:Serialize, not served by any registry): starting
// activities with extras, fragment arguments, and properties read from (and written to) the
// activity's intent extras or the fragment's arguments.
package com.drake.serialize.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

inline fun <reified A : Activity> Context.openActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, A::class.java).putExtras(bundleOf(*params))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

inline fun <reified A : Activity> Fragment.openActivity(vararg params: Pair<String, Any?>) =
    requireContext().openActivity<A>(*params)

fun <F : Fragment> F.withArguments(vararg params: Pair<String, Any?>): F = apply { arguments = bundleOf(*params) }

/** The extra named [name] (default: the property's name), or [defaultValue] when there is none. */
fun <T> Activity.bundle(defaultValue: T? = null, name: String? = null): ReadWriteProperty<Any?, T> =
    BundleDelegate(defaultValue, name, { intent?.extras }, { intent.putExtras(it) })

/** The argument named [name] (default: the property's name), or [defaultValue] when there is none. */
fun <T> Fragment.bundle(defaultValue: T? = null, name: String? = null): ReadWriteProperty<Any?, T> =
    BundleDelegate(defaultValue, name, { arguments }, { args -> arguments?.putAll(args) ?: run { arguments = args } })

class BundleDelegate<T>(
    private val defaultValue: T?,
    private val name: String?,
    private val read: () -> Bundle?,
    private val write: (Bundle) -> Unit,
) : ReadWriteProperty<Any?, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val key = name ?: property.name
        val bundle = read()
        return (if (bundle != null && bundle.containsKey(key)) bundle.get(key) else defaultValue) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(bundleOf((name ?: property.name) to value))
}
