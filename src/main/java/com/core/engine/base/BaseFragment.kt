package com.core.engine.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * 全局统一Fragment超类
 */
abstract class BaseFragment<BD : ViewDataBinding>(private val layoutId: Int = 0) : Fragment(), CoroutineScope {

    lateinit var binding: BD

    private var activityRefHolder: SoftReference<Activity>? = null

    /**
     * Created on first read from requireActivity, which throws when the fragment is not attached.
     * The same reference is then returned until onDestroy.
     */
    val activityRef: SoftReference<Activity>
        get() = activityRefHolder ?: SoftReference<Activity>(requireActivity()).also { activityRefHolder = it }

    private lateinit var job: Job

    /**
     * Only valid after onCreateView has run, because job is lateinit. Coroutines launched in this
     * scope run on the main thread and all stop when onDestroy cancels job.
     */
    final override val coroutineContext: CoroutineContext
        get() {
            val currentJob = job
            val dispatcher = Dispatchers.Main
            return currentJob + dispatcher
        }

    /**
     * attachToRoot is false because the fragment manager adds the returned root to the container
     * itself.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner // 支持LiveData绑定xml，数据变化UI自动更新
        // A new Job for each view creation; the previous one is cancelled here, the last one in onDestroy.
        if (::job.isInitialized) job.cancel()
        job = Job()

        return binding.root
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

    final override fun onDestroy() {
        activityRefHolder?.clear()
        activityRefHolder = null
        if (::job.isInitialized) job.cancel()
        super.onDestroy()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView, initData and onPostInit run only while the fragment is added, in that order.
        if (isAdded) {
            initView()
            initData()
            onPostInit()
        }
    }
}
