/*
 * Fragment base class that inflates layoutId through DataBindingUtil and calls initView once the
 * view exists. The binding stays local to onCreateView, so subclasses have no binding field to
 * read.
 */
package com.core.engine.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class EngineFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int = 0) : Fragment(layoutId) {

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    abstract fun initView()

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
}
