/*
 * Turns a plain lambda into a LiveData Observer whose equality and hash come from the wrapped
 * lambda, so two wrappers of the same lambda count as one observer.
 */
package com.video.cotton.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import app.intrinsics.FunctionDelegate

internal class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionDelegate {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionDelegate && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value);
    }
}
