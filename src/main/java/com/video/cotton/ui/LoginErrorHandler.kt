/*
 * Reports a failure from an AndroidScope by showing the throwable's message as a toast.
 */
package com.video.cotton.ui

import com.drake.net.scope.AndroidScope
import com.drake.tooltip.toast

object LoginErrorHandler : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        toast("${throwable.message}")
    }
}
