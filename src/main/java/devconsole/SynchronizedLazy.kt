/*
 * A property delegate that computes its value with the initializer on the first read and returns
 * the stored value afterwards, taking the instance lock on every read.
 */
package devconsole

import kotlin.reflect.KProperty

/**
 * 同步委托
 * @param initializer 首次取值时用于生成值
 */
class SynchronizedLazy(val initializer: (Any?, KProperty<*>) -> Any) {
    @Volatile
    private var value: Any? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        synchronized(this) {
            if (value == null) {
                value = initializer(thisRef, property)
                return value
            }
            return value
        }
    }
}
