/*
 * Flow that also exposes its current value for direct reads.
 */
package flow

interface StateFlow<out T> : ValueFlow<T> {


    val value: T

}
