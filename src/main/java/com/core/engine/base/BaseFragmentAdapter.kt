package com.core.engine.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

// 拓展函数
fun FragmentActivity.createFragmentAdapter(fragments: List<Fragment>): FragmentStateAdapter {

    return object : FragmentStateAdapter(this) {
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
