package com.video.cotton

import android.app.Activity
import android.app.Application
import android.content.Context
import app.data.BoxStoreHolder
import app.lifecycle.HotStartCallbacks
import com.umeng.commonsdk.UMConfigure
import com.video.cotton.bean.MyObjectBox
import java.util.concurrent.atomic.AtomicInteger

/**
 * The application: holds itself for the code that needs a context, the list of open engine
 * activities, the foreground counter of the hot start, and opens the store.
 */
class App : Application() {

    /** Started and not yet stopped activities (HotStartCallbacks). */
    val counter = AtomicInteger(0)

    /** When the last activity went to the background (HotStartCallbacks). */
    var lastTimestamp = 0L

    override fun onCreate() {
        super.onCreate()
        instance = this
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", null)
        BoxStoreHolder.boxStore = MyObjectBox.builder().androidContext(this).build()
        registerActivityLifecycleCallbacks(HotStartCallbacks(this))
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        /** The open EngineActivity screens, oldest first. */
        @JvmField
        val activities = mutableListOf<Activity>()

        @JvmStatic
        fun getContext(): Context = instance
    }
}
