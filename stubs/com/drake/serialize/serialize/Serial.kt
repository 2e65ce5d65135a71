// Stand-in for Serialize (com.github.liangjingkanji:Serialize, not served by any registry): properties
// persisted across runs. The real library stores through MMKV; this one keeps each value as Gson JSON
// in the application's SharedPreferences file "serialize".
package com.drake.serialize.serialize

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored under [name] (default: the property's name); [default] until first written. */
inline fun <reified V> serial(default: V, name: String? = null): ReadWriteProperty<Any?, V> =
    SerialDelegate(default, object : TypeToken<V>() {}.type, name)

class SerialDelegate<V>(private val default: V, private val type: Type, private val name: String?) : ReadWriteProperty<Any?, V> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        val json = prefs.getString(name ?: property.name, null) ?: return default
        return gson.fromJson(json, type)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        prefs.edit().putString(name ?: property.name, gson.toJson(value, type)).apply()
    }

    private companion object {
        val gson = Gson()
        val prefs: SharedPreferences get() {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            return app.getSharedPreferences("serialize", Context.MODE_PRIVATE)
        }
    }
}
