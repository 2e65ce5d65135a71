// Stand-in for BRV's RecyclerView extensions (com.drake.brv.utils, not served by any registry):
// layout managers, gaps, adapter setup and model access.
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

/** Global defaults for new BindingAdapters. */
object BRV {
    /** Binding variable that receives the model: 25, the app's BR.m. */
    @JvmStatic var modelId = 25
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) { bindingAdapter.models = value }

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) = apply {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
}

fun RecyclerView.grid(spanCount: Int = 1, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) = apply {
    layoutManager = GridLayoutManager(context, spanCount, orientation, reverseLayout)
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit) = apply {
    addItemDecoration(DefaultDecoration(context).apply(block))
}
