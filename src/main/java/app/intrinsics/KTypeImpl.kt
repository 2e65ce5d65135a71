/*
 * A Kotlin type view that also exposes its Java reflection Type.
 */
package app.intrinsics

import java.lang.reflect.Type
import kotlin.SinceKotlin
import kotlin.reflect.KType

@SinceKotlin("1.4")
interface KTypeImpl : KType {
    val java: Type
}
