/*
 * Base activity for data-bound screens. onCreate registers the instance in App.activities, binds
 * layoutId through DataBindingUtil into binding, then calls initView, initData and onPostCreate in
 * that order, so subclasses can use binding from initView onward. onDestroy removes the instance
 * from App.activities. Soft references to the activity are created on first use and handed out
 * through several accessors, and the ImmersionBar helpers style the status and navigation bars.
 */
package com.core.engine.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.video.cotton.App
import com.core.engine.R
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.SoftReference

abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int = 0) : AppCompatActivity(layoutId) {

    private var activityRefHolder: SoftReference<Activity>? = null

    lateinit var binding: B

    private var appCompatActivityRef: SoftReference<AppCompatActivity>? = null

    /**
     * Creates the soft reference on first read. If that reference has been cleared, the getter
     * falls back to this, so it never returns null.
     */
    val appCompatActivity: AppCompatActivity get() = if (appCompatActivityRef == null) {
        appCompatActivityRef = SoftReference(this);appCompatActivityRef?.get()
            ?: this
    } else appCompatActivityRef?.get() ?: this

    val activity: AppCompatActivity get() = this

    val lifecycleOwner: LifecycleOwner get() = this

    /**
     * Creates the reference once and returns that same instance on every later call, including
     * reads through activityRef.
     */
    fun getActivityRef(): SoftReference<Activity> {
        if (activityRefHolder == null) {
            activityRefHolder = SoftReference(this)
        }
        return activityRefHolder!!
    }

    val activityRef: SoftReference<Activity> @JvmName("activityRef") get() = getActivityRef()

    /**
     * 自定义沉浸式状态栏
     */
    fun initStatusBar(view: View, darkFont: Boolean = true) {
        // darkFont picks the status bar font shade, and the navigation bar colour is always
        // R.color.white.
        ImmersionBar.with(this, false)
            .statusBarView(view)
            .statusBarDarkFont(darkFont)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with App.activities on create and removed in onDestroy after super.onDestroy.
        App.activities.add(this)
        // binding is assigned here, before initView runs, so it is not available until onCreate.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
        initData()
        onPostCreate()
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    open fun initData() {}

    fun initImmersionBarWithTitle(view: View) = initImmersionBarWithTitle(this, view, true)

    /**
     * 控件初始化后执行
     */
    open fun onPostCreate() {}

    override fun onDestroy() {
        appCompatActivityRef?.clear()
        appCompatActivityRef = null
        super.onDestroy()
        App.activities.remove(this)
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
