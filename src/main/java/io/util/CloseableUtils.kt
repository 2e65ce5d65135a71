/*
 * Closes a resource after use without letting a close failure hide an earlier exception.
 */
package io.util

import java.io.Closeable

object CloseableUtils {

    @JvmStatic
    fun Closeable?.closeFinally(cause: Throwable?) {
        if (this == null) return

        // With no cause, a close exception propagates; with a cause, it is added to cause as
        // suppressed.
        if (cause == null) {
            close()
        } else {
            try {
                close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}
