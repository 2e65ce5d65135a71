package com.core.engine.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

// 拓展函数
fun createFragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>): FragmentStateAdapter {

    return object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Hands out the list's own instance at position; itemCount is the list size, so position
         * stays in range.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}

fun fragmentAdapter(activity: FragmentActivity, fragments: List<Fragment>) = createFragmentAdapter(activity, fragments)

fun viewPager2Adapter(activity: FragmentActivity, fragments: List<Fragment>) = createFragmentAdapter(activity, fragments)

/** The same adapter for pages that are child fragments of [fragment]. */
fun fragmentChildAdapter(fragment: Fragment, fragments: List<Fragment>): FragmentStateAdapter =
    object : FragmentStateAdapter(fragment) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }
