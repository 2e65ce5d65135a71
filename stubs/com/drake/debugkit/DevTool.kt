// Stand-in for DebugKit (com.github.liangjingkanji:debugkit, not served by any registry): a floating
// debug panel over the activity with one button per registered function and a console they write to.
package com.drake.debugkit

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Collects functions and shows them in a [DevFragment]; closes the panel when the observed lifecycle ends. */
class DevTool(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    val fragment = DevFragment()

    /** Adds a button named [name]; [block] runs on tap and may [DevFragment.log] a result, now or later. */
    fun function(name: String, block: (DevFragment) -> Unit) = apply { fragment.functions[name] = block }

    fun show() {
        if (!fragment.isAdded) activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun onDestroy(owner: LifecycleOwner) = fragment.close()
}

class DevFragment : Fragment() {
    val functions = LinkedHashMap<String, (DevFragment) -> Unit>()
    private var console: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dp = resources.displayMetrics.density
        val out = TextView(requireContext()).apply { setTextColor(Color.GREEN); textSize = 11f }
        console = out
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xCC000000.toInt())
            layoutParams = FrameLayout.LayoutParams((240 * dp).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
            isClickable = true
            for ((name, block) in functions) addView(Button(context).apply {
                text = name
                setOnClickListener { block(this@DevFragment) }
            })
            addView(ScrollView(context).apply { addView(out) }, LinearLayout.LayoutParams(-1, (160 * dp).toInt()))
        }
    }

    override fun onDestroyView() {
        console = null
        super.onDestroyView()
    }

    /** Appends a line to the console; callable from any thread. */
    fun log(msg: Any?) {
        console?.let { c -> c.post { c.append("$msg\n") } }
    }

    fun close() {
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
