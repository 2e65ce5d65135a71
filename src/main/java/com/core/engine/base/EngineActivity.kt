package com.core.engine.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.App
import com.core.engine.R
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.SoftReference

abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int = 0) : AppCompatActivity(layoutId) {

    private var activityRef: SoftReference<Activity>? = null

    private lateinit var binding: B

    private var appCompatActivityRef: SoftReference<AppCompatActivity>? = null

    /**
     * The first call creates the reference. Later calls return its target, or this once the
     * reference is cleared.
     */
    fun getAppCompatActivity(): AppCompatActivity = if (appCompatActivityRef == null) {
        appCompatActivityRef = SoftReference(this);appCompatActivityRef?.get()
            ?: this
    } else appCompatActivityRef?.get() ?: this

    fun getActivityRef(): SoftReference<Activity> {
        if (activityRef == null) {
            activityRef = SoftReference(this)
        }
        return activityRef!!
    }

    /**
     * 自定义沉浸式状态栏
     */
    fun initStatusBar(view: View, darkFont: Boolean) {
        // Applies the given dark-font flag and a white navigation bar to this activity.
        ImmersionBar.with(this, false)
            .statusBarView(view)
            .statusBarDarkFont(darkFont)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with App.cm on create and removed in onDestroy after super.onDestroy.
        App.cm.add(this)
        // Binding is assigned before initView, so subclasses may call getBinding inside initView
        // and onPostCreate.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
        onPostCreate()
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 控件初始化后执行
     */
    open fun onPostCreate() {}

    fun getBinding(): B {
        return binding
    }

    /**
     * The cached reference is cleared before super.onDestroy runs.
     */
    override fun onDestroy() {
        appCompatActivityRef?.clear()
        appCompatActivityRef = null
        super.onDestroy()
        App.cm.remove(this)
    }

    companion object {
        // darkFont 未使用，状态栏字体始终为深色
        @JvmStatic
        fun initImmersionBarWithTitle(activity: EngineActivity<*>, viewTitle: View, darkFont: Boolean) {
            ImmersionBar.with(activity, false)
                .titleBar(viewTitle)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init()
        }
    }
}
