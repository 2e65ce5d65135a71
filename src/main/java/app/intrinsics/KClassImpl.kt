/*
 * A class descriptor that exposes its backing Java class as java.
 */
package app.intrinsics

import kotlin.reflect.KDeclarationContainer

interface KClassImpl : KDeclarationContainer {
    val java: Class<*>
}
