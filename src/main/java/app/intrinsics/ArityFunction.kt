/*
 * A function type that also exposes how many parameters it takes.
 */
package app.intrinsics

interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
