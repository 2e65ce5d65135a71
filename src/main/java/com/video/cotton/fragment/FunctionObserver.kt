package com.video.cotton.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import app.intrinsics.g_2

internal class FunctionObserver(private val function: Function1<Any?,Unit>): Observer<Any?>, g_2 {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal to any observer exposing the same function, so LiveData treats two wrappers of one
     * lambda as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is g_2 && function == (other as g_2).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value);
    }
}
