/*
 * Shows the exception's message as a toast; a null message displays as the text "null".
 */
package com.video.cotton.ui

import com.drake.net.scope.AndroidScope
import com.drake.tooltip.toast

internal class RegisterErrorHandler : Function2<AndroidScope, Throwable, Unit> {

    override fun invoke(scope: AndroidScope, e: Throwable) {
        toast(e.message.toString())
    }
}
