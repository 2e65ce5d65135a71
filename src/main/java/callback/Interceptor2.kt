package callback

/**
 * Declares a single check, intercept, that returns a Boolean.
 */
interface Interceptor2 {

    fun intercept(): Boolean
}
