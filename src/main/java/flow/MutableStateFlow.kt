/*
 * State flow with a writable value that also accepts values through emit.
 */
package flow

interface MutableStateFlow<T> : StateFlow<T>, ValueFlow<T>, FlowCollector<T> {

    override var value: T
}
