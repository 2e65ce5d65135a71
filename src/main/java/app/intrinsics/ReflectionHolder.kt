/*
 * Holds one reflection factory for the process and builds KClass and KType values through it.
 */
package app.intrinsics

import kotlin.SinceKotlin
import kotlin.jvm.internal.ReflectionFactory as DefaultReflectionFactory
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.reflect.KType

object ReflectionHolder {

    /**
     * Uses the full kotlin-reflect factory when that class can be loaded and instantiated; each of
     * the four listed failures falls back to the basic factory.
     */
    val factory: DefaultReflectionFactory = try {
        Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as DefaultReflectionFactory
    } catch (e: ClassCastException) {
        DefaultReflectionFactory()
    } catch (e: ClassNotFoundException) {
        DefaultReflectionFactory()
    } catch (e: InstantiationException) {
        DefaultReflectionFactory()
    } catch (e: IllegalAccessException) {
        DefaultReflectionFactory()
    }

    val emptyKClassArray: Array<KClass<*>> = arrayOf()

    fun createKotlinClass(c: Class<*>): KClass<*> {
        return factory.createKotlinClass(c)
    }

    @SinceKotlin("1.4")
    fun createKotlinType(c: Class<*>): KType {
        return TypeReference(createKotlinClass(c), emptyList(), false)
    }
}
