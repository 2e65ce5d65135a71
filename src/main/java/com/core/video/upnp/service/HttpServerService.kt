/*
 * Runs a bound service that casts a media address to a UPnP renderer and reports playback back to
 * one client. On creation it builds the notification, registers a receiver for transport-state
 * broadcasts and binds ClingUpnpService; once that is connected, device add and remove events keep
 * deviceList current. Clients drive it through HttpBinder. setCastDevice or setCastPlay store the
 * address and title and force state 3, so play() starts a new playback rather than resuming.
 * Transport broadcasts start or pause the position poll and post codes to mHandler, which updates
 * ClingPlayControl and forwards each code to the weakly held CastListener.
 */
package com.core.video.upnp.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.core.engine.base.BaseService
import com.core.video.R
import com.core.video.bean.TimePosBean
import com.core.video.cache.LocalProxyServer
import com.core.video.upnp.control.ClingPlayControl
import com.core.video.upnp.control.callback.ControlCallback
import com.core.video.upnp.control.callback.ControlReceiveCallback
import com.core.video.upnp.entity.ClingDevice
import com.core.video.upnp.entity.ClingDeviceList
import com.core.video.upnp.entity.ClingPositionResponse
import com.core.video.upnp.entity.IDevice
import com.core.video.upnp.entity.IResponse
import com.core.video.upnp.jetty.JettyResourceServer
import com.core.video.upnp.listener.BrowseRegistryListener
import com.core.video.upnp.listener.DeviceListChangedListener
import com.core.video.upnp.service.manager.ClingManager
import com.core.video.upnp.service.manager.DeviceManager
import com.core.video.upnp.util.NetworkUtil
import com.drake.net.time.Interval
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 投屏遥控服务
 * 获取投屏设备列表
 * 注册广播，获取投屏状态
 * 启动和结束投屏服务
 */
class HttpServerService : BaseService() {

    /**
     * Holds the address given through the binder; it is only rewritten by toCastUrl when play()
     * starts a new playback, and it stays empty until a binder call sets it.
     */
    private var castUrl = ""

    /**
     * 设备列表数据集
     */
    private val deviceList: MutableList<ClingDevice> by lazy { mutableListOf() }

    /** Polls the renderer's position every second while it plays. */
    private val interval by lazy { Interval(1, TimeUnit.SECONDS) }
    /**
     * This is lazy because id is declared below it, so id is still unset while the constructor
     * runs; the builder is first built in createNotification from onCreate, after every field is
     * initialised.
     */
    private val mBuilder by lazy { NotificationCompat.Builder(applicationContext, id) }
    /**
     * This is lazy because getSystemService needs the service's base context, which is attached
     * only after construction.
     */
    private val manager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * The same channel id is used for both the builder and the channel created on Android O and
     * later, so the two must stay equal.
     */
    private val id = "channel_cast_id_2"
    private val name = "channel_cast_name_2"

    /**
     * These live in the companion, so they outlive any one service instance; castStop and
     * onDestroy reset them, and play() does nothing while device is null.
     */
    companion object {
        var castTitle = ""
        var device: ClingDevice? = null
    }

    /**
     * Holding the listener weakly keeps the service from holding it in memory; every use goes
     * through get() with a null check, so a collected listener silently gets no more callbacks.
     */
    internal var castListenerRef: WeakReference<CastListener>? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    private val mJettyResourceServer by lazy { JettyResourceServer() }
    private val mClingPlayControl by lazy { ClingPlayControl() }
    private val clingUpnpServiceManager by lazy { ClingManager.getInstance() }
    private val mBrowseRegistryListener by lazy { BrowseRegistryListener() }

    /**
     * 注册广播
     */
    private fun registerReceivers() {
        // The receiver is kept in a field so onDestroy can unregister this exact instance and then
        // clear it.
        broadcastReceiver = TransportStateBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.zane.androidupnpdemo.action.playing")
        intentFilter.addAction("com.zane.androidupnpdemo.action.paused_playback")
        intentFilter.addAction("com.zane.androidupnpdemo.action.stopped")
        intentFilter.addAction("com.zane.androidupnpdemo.action.transitioning")
        // The broadcasts come from this app only (DeviceManager).
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(broadcastReceiver, intentFilter)
    }

    private fun toCastUrl(url: String): String {
        return url.replace(
            "file://|http://127.0.0.1:${LocalProxyServer.port}".toRegex(),
            "http://${NetworkUtil.getIP()}:57008"
        )
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes alters the service's own
     * list.
     */
    internal fun getDeviceList(): MutableList<ClingDevice> = deviceList

    /**
     * Each bind gets a new HttpBinder, but all binders act on the same service fields.
     */
    override fun onBind(intent: Intent): IBinder? {
        return HttpBinder()
    }

    /**
     * Bound to the main looper, so state updates and listener callbacks run on the main thread
     * whatever thread posts the code.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Codes 161 to 165 map in order to play states 1 to 5; any other code leaves the state
            // unchanged.
            when (msg.what) {
                161 -> {
                    // 播放
                    mClingPlayControl.setCurrentState(1)
                }
                162 -> {
                    // 暂停
                    mClingPlayControl.setCurrentState(2)
                }
                163 -> {
                    // 停止播放
                    mClingPlayControl.setCurrentState(3)
                }
                164 -> {
                    // 转移播放
                    mClingPlayControl.setCurrentState(4)
                }
                165 -> {
                    // 操作失败
                    mClingPlayControl.setCurrentState(5)
                }
            }
            // The raw message code, not the mapped state, is passed on, and this happens even for
            // codes outside 161 to 165.
            castListenerRef?.get()?.setCastState(msg.what)
        }
    }


    /**
     * 注册广播接受者
     */
    inner class TransportStateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.zane.androidupnpdemo.action.playing" -> {
                    // resume() and start() are both called so the poll runs whether it was never
                    // started or was paused by an earlier paused or stopped broadcast.
                    interval.resume()
                    interval.start()
                    mHandler.sendEmptyMessage(161)
                }
                "com.zane.androidupnpdemo.action.paused_playback" -> {
                    interval.pause()
                    mHandler.sendEmptyMessage(162)
                }
                "com.zane.androidupnpdemo.action.stopped" -> {
                    interval.pause()
                    mHandler.sendEmptyMessage(163)
                }
                "com.zane.androidupnpdemo.action.transitioning" -> {
                    // Transitioning only reports the state and leaves the position poll as it was.
                    mHandler.sendEmptyMessage(164)
                }
            }
        }
    }

    /**
     * 创建服务通知
     */
    @SuppressLint("NewApi")
    fun createNotification() {

        mBuilder.setContentTitle("正在使用投屏")
        mBuilder.setSmallIcon(R.mipmap.dlna)
        /**
         * 设置不可清除
         */
        mBuilder.setOngoing(true)

        // Channels exist only from Android O; on older versions the builder is used without a
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
            mBuilder.setChannelId(id)
        }

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        // IMPORTANCE_LOW keeps this ongoing cast notification silent.
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
        manager.createNotificationChannel(channel)
    }

    override fun onCreate() {
        super.onCreate()
        // 创建通知
        createNotification()

        // 注册广播
        registerReceivers()

        // UPnP服务
        mBrowseRegistryListener.setOnDeviceListChangedListener(object :
            DeviceListChangedListener {
            // Duplicates are skipped with contains(), so they depend on ClingDevice equality; the
            // listener is passed the same mutable list each time.
            override fun onDeviceAdded(device: IDevice<*>?) {
                //刷新设备列表
                this@HttpServerService.scopeNetLife {
                    device?.let {
                        // Any IDevice that is not a ClingDevice makes this cast throw.
                        val clingDevice = it as ClingDevice
                        if (!deviceList.contains(clingDevice)) {
                            deviceList.add(clingDevice)
                        }
                        castListenerRef?.get()?.setDeviceList(deviceList)
                    }
                }
            }

            override fun onDeviceRemoved(device: IDevice<*>?) {
                //刷新设备列表
                this@HttpServerService.scopeNetLife {
                    device?.let {
                        val clingDevice = it as ClingDevice
                        // Removing a device that is not in the list still notifies the listener
                        // with the unchanged list.
                        if (deviceList.contains(clingDevice)) {
                            deviceList.remove(clingDevice)
                        }
                        castListenerRef?.get()?.setDeviceList(deviceList)
                    }
                }
            }
        })
        // Binding is asynchronous, so the registry listener is attached and the search started
        // only in onServiceConnected.
        bindService(
            Intent(
                this,
                ClingUpnpService::class.java
            ), mUpnpServiceConnection, BIND_AUTO_CREATE
        )


        // Each tick asks the renderer for its position; ticks begin only once a playing broadcast
        // starts the interval.
        interval.subscribe {
            // 循环任务
            getPostPosition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        device = null
        castTitle = ""
        castListenerRef = null
        mJettyResourceServer.stopIfRunning()
        // Dropping pending messages prevents state codes posted before teardown from reaching the
        // listener afterwards.
        mHandler.removeCallbacksAndMessages(null)
        ClingManager.getInstance().destroy()
        ClingDeviceList.getInstance().destroy()
        broadcastReceiver?.let {
            unregisterReceiver(it)
            broadcastReceiver = null
        }
        unbindService(mUpnpServiceConnection)
        clingUpnpServiceManager.registry.removeListener(mBrowseRegistryListener)

        interval.cancel()

    }

    private val mUpnpServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val upnpService = (service as ClingUpnpService.LocalBinder).service
            clingUpnpServiceManager.setUpnpService(upnpService)
            // A new DeviceManager is set on every connection, replacing any earlier one.
            clingUpnpServiceManager.setDeviceManager(DeviceManager())
            clingUpnpServiceManager.registry.addListener(mBrowseRegistryListener)
            //Search on service created.
            clingUpnpServiceManager.searchDevices()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // On disconnect only the UPnP service reference is cleared; the registry listener
            // stays registered until onDestroy.
            ClingManager.getInstance().setUpnpService(null)
        }
    }


    /**
     * With no device set, this does nothing. State 3 means stopped, so it sends a fresh playNew
     * with the rewritten address. Any other state resumes the current media with play().
     */
    private fun play() {
        device?.let {
            // 停止状态下重新投放，否则继续播放
            if (mClingPlayControl.currentState == 3) {
                mClingPlayControl.playNew(toCastUrl(castUrl), castTitle, object :
                        ControlCallback<Any> {
                        // After a new playback succeeds, AVTransport and RenderingControl are
                        // registered again with this service as the context.
                        override fun success(response: IResponse<Any>?) {
                            // 重新注册
                            ClingManager.getInstance().registerAVTransport(this@HttpServerService)
                            ClingManager.getInstance().registerRenderingControl(this@HttpServerService)
                        }

                        override fun fail(response: IResponse<Any>?) {
                            // A failure posts 165, which sets state 5 and reports the code to the
                            // listener.
                            mHandler.sendEmptyMessage(165)
                        }
                    })
            } else {
                mClingPlayControl.play(object : ControlCallback<Any> {
                    override fun success(response: IResponse<Any>?) {

                    }

                    override fun fail(response: IResponse<Any>?) {
                        mHandler.sendEmptyMessage(165)
                    }
                })
            }
        }
    }

    // 循环任务
    private fun getPostPosition() {
        // Example: relTime "00:01:05" and trackDuration "00:10:00" give timePos
        // "00:01:05/00:10:00", with curTime 65 and duration 600. A null response is ignored, and
        // because success and fail are empty a failed poll is silent, so the next tick simply asks
        // again.
        mClingPlayControl.getPositionInfo(object : ControlReceiveCallback {
            override fun receive(response: IResponse<out Any>?) {
                response?.let {
                    val positionInfo = (response as ClingPositionResponse).response
                    val bean = TimePosBean()
                    bean.timePos = "${positionInfo.relTime}/${positionInfo.trackDuration}"
                    bean.curTime = positionInfo.trackElapsedSeconds.toInt()
                    bean.duration = positionInfo.trackDurationSeconds.toInt()
                    castListenerRef?.get()?.setTimePosBean(bean)
                }
            }

            override fun success(response: IResponse<out Any>?) {

            }

            override fun fail(response: IResponse<out Any>?) {
            }
        })
    }

    /**
     * Pausing is sent without handling the result; the state changes only when the paused
     * broadcast arrives.
     */
    private fun pause() {
        mClingPlayControl.pause(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
            }

            override fun fail(response: IResponse<Any>?) {
            }
        })
    }

    private fun seekTime(position: Int) {
        mClingPlayControl.seek(position, object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
            }

            override fun fail(response: IResponse<Any>?) {
            }
        })
    }

    /**
     * Unlike pause and seek, a mute change re-registers both services on success and reports
     * failure as code 165.
     */
    private fun setMute(mute: Boolean) {
        mClingPlayControl.setMute(mute, object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                // 重新注册
                ClingManager.getInstance().registerAVTransport(this@HttpServerService)
                ClingManager.getInstance().registerRenderingControl(this@HttpServerService)
            }

            override fun fail(response: IResponse<Any>?) {
                mHandler.sendEmptyMessage(165)
            }
        })
    }

    internal fun stop() {
        mClingPlayControl.stop(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
            }

            override fun fail(response: IResponse<Any>?) {
            }
        })
    }

    inner class HttpBinder : Binder() {
        /**
         * Passing null clears the listener, so no further callbacks are delivered.
         */
        fun setCastListener(castListener: CastListener?) {
            castListenerRef = if (castListener != null) {
                WeakReference(castListener)
            } else {
                null
            }
        }

        /**
         * This forces a new playback of the given address but does not start the foreground
         * notification or the Jetty server; only castPlay does that.
         */
        fun setCastPlay(url: String, title: String) {
            castUrl = url
            castTitle = title
            mClingPlayControl.setCurrentState(3)
            play()
        }

        fun castPlay() {
            // The id 111222 must match the one cancelled in castStop.
            startForeground(111222, mBuilder.build())
            // Jetty starts on an IO thread, and play() runs only after it returns, so the server
            // is up before the renderer is sent the rewritten address.
            this@HttpServerService.scopeNetLife {
                withIO {
                    // 启动后台服务
                    mJettyResourceServer.startIfNotRunning()
                }
                // 开始投屏
                play()
            }
        }

        fun setCastDevice(url: String, title: String, clingDevice: ClingDevice) {
            castUrl = url
            castTitle = title
            Companion.device = clingDevice
            mClingPlayControl.setCurrentState(3)
            castPlay()
        }

        fun castPause() {
            pause()
        }

        fun castStop() {
            // The Jetty server is stopped on IO before stop() is sent to the renderer. Clearing
            // device afterwards makes play() a no-op until setCastDevice supplies a new one.
            this@HttpServerService.scopeNetLife {

                // 停止后台服务
                withIO {
                    mJettyResourceServer.stopIfRunning()
                }
                stop()
                device = null
                castTitle = ""
                // Leaving the foreground with STOP_FOREGROUND_REMOVE also removes the
                // notification, and manager.cancel then clears the same id explicitly.
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                // 去除该通知
                manager.cancel(111222)
            }
        }

        fun castSeek(playPosistion: Int) {
            seekTime(playPosistion)
        }

        fun castMute(mute: Boolean) {
            setMute(mute)
        }
    }

    /**
     * 投屏播放状态
     */
    interface CastListener {
        /**
         * Receives the raw handler code, 161 to 165, rather than the mapped play state.
         */
        fun setCastState(state: Int)

        /**
         * 获取投屏设备数据集列表
         */
        fun setDeviceList(deviceArrayList: List<ClingDevice>)

        /**
         * 获取信息
         */
        fun setTimePosBean(obj: TimePosBean)
    }
}
