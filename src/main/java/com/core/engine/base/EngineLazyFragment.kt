package com.core.engine.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.core.engine.R
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.SoftReference

abstract class EngineLazyFragment<B : ViewDataBinding>(@LayoutRes private val layoutId: Int = 0) : Fragment(layoutId) {

    lateinit var binding: B

    /**
     * initView, initData and onPostInit are deferred to the first onResume. This flag is reset in
     * onDestroyView, so they run once per created view.
     */
    private var firstLoad = true

    private var activityRefHolder: SoftReference<Activity>? = null

    // requireActivity throws if this is read while the fragment is detached.
    val activityRef: SoftReference<Activity>
        get() = activityRefHolder ?: SoftReference<Activity>(requireActivity()).also { activityRefHolder = it }

    /**
     * Shares the same cached reference as activityRef.
     */
    val hostActivityRef: SoftReference<Activity> get() = activityRef

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: B = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Stored so that getBinding works in initView, which runs later in onResume.
        this.binding = binding
        return this.binding.root
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 控件初始化后执行
     */
    open fun onPostInit() {}

    /**
     * 初始化数据, after initView
     */
    open fun initData() {}

    fun initImmersionBarWithTitle(view: View) = initImmersionBarWithTitle(this, view, true)

    override fun onDestroyView() {
        firstLoad = true
        super.onDestroyView()
    }

    /**
     * After this clears activityRef, the next getter call builds a new reference.
     */
    override fun onDestroy() {
        activityRefHolder?.clear()
        activityRefHolder = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (firstLoad) {
            initView()
            initData()
            onPostInit()
            firstLoad = false
        }
    }

    companion object {
        // darkFont 未使用，状态栏字体始终为深色
        @JvmStatic
        fun initImmersionBarWithTitle(fragment: EngineLazyFragment<*>, viewTitle: View, darkFont: Boolean) {
            ImmersionBar.with(fragment, false)
                .titleBar(viewTitle)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init()
        }
    }
}
