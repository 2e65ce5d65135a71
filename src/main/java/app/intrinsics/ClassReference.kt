/*
 * Wraps a Java class as a KClassImpl without Kotlin reflection. Two references are equal exactly
 * when they wrap the same Class, and listing members throws.
 */
package app.intrinsics

import kotlin.SinceKotlin
import kotlin.reflect.KCallable

@SinceKotlin("1.1")
class ClassReference(val jClass: Class<*>) : KClassImpl {
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

    override val java: Class<*>
        get() = jClass

    // Kotlin reflection is not available, so members cannot be listed
    override val members: Collection<KCallable<*>>
        get() = throw UnsupportedOperationException()
}
