package com.core.engine.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

// 拓展函数
fun createFragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>): FragmentStateAdapter {

    return object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        private val handedOut = mutableSetOf<Int>()

        /**
         * Hands out the list's own instance at position the first time, and a new copy of it
         * after that; itemCount is the list size, so position stays in range.
         */
        override fun createFragment(position: Int): Fragment {
            return if (handedOut.add(position)) fragments[position] else fragments[position].newCopy()
        }
    }
}

fun fragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>) = createFragmentAdapter(activity, fragments)

fun viewPager2Adapter(activity: FragmentActivity, fragments: List<Fragment>) = createFragmentAdapter(activity, fragments)

private fun Fragment.newCopy(): Fragment =
    javaClass.getDeclaredConstructor().newInstance().also { copy ->
        copy.arguments = arguments?.let { Bundle(it) }
    }

/** The same adapter for pages that are child fragments of [fragment]. */
fun fragmentChildAdapter(fragment: Fragment, fragments: List<Fragment>): FragmentStateAdapter =
    object : FragmentStateAdapter(fragment) {
        private val handedOut = mutableSetOf<Int>()
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int): Fragment =
            if (handedOut.add(position)) fragments[position] else fragments[position].newCopy()
    }
