package callback

/**
 * Reports a count, an enabled flag and an index.
 */
interface Sizeable {
    fun getCount(): Int
    fun isEnabled(): Boolean
    fun getIndex(): Int
}
