/*
 * Shows download progress in a foreground notification. onCreate registers the channel, posts a
 * waiting notification and then observes DownLoadUtils.videoLiveData while the service lives. Each
 * event is filtered by per-video progress and passed to updateNotification, which rewrites the
 * shared RemoteViews and builder and reposts under the id used by startForeground. The service
 * stops itself once a download ends and no task waits or downloads.
 */
package com.video.cotton.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.core.engine.base.BaseService
import com.video.cotton.bean.DBDownVideo
import com.video.cotton.model.DownLoadUtils
import com.video.cotton.ui.DownActivity
import com.wandou.plan.xczj.R

@SuppressLint("UnspecifiedImmutableFlag")
class DownVideoService : BaseService() {

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * This single RemoteViews is changed in place on every update, so any field a call does not
     * set keeps its earlier text.
     */
    private val remoteViews: RemoteViews by    lazy {
        RemoteViews(packageName, R.layout.remote_views)
    }

    private val downIntent:PendingIntent by lazy {
        val intent = Intent()
        intent.component = ComponentName(packageName, DownActivity::class.java.name)
        PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Built once and reused: updateNotification swaps in the content and intent, then builds a
     * fresh Notification from it each time.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(this, DOWN_VIDEO_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setOngoing(true)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("")
            .setColor(Color.parseColor("#20BC22"))
            .setOnlyAlertOnce(true)//通知声音、震动、闪屏（通知出现后，每次通知更新无声音、振动、闪屏）
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    override fun onCreate() {
        super.onCreate()
        // From API 26 the channel must be registered before startForeground posts on
        // DOWN_VIDEO_ID.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationChannel = NotificationChannel(
                DOWN_VIDEO_ID,
                DOWN_VIDEO_ID_1,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        remoteViews.setTextViewText(R.id.title, "等待下载")
        remoteViews.setTextViewText(R.id.tv_state, "等待中")
        notificationBuilder.setContent(remoteViews)
        // updateNotification posts under the same id 6, so each update replaces this foreground
        // notification.
        startForeground(6, notificationBuilder.build())
        // These locals live on in the observer closure and track which video is shown and its
        // highest progress so far.
        var videoId = ""
        var progress = 0
        DownLoadUtils.videoLiveData.observe(this) {
            if (videoId != it.videoId) {
                videoId = it.videoId
                progress = 0
            }
            // A new videoId resets progress to 0, so that video's first event always posts; for
            // the same video, an event at 40 followed by one at 35 skips the second.
            if (progress == 0 || progress < it.progress) {
                progress = it.progress
                updateNotification(this, it)
            }
            // any state other than 0 ends the current download
            if (it.downState != 0) {
                updateNotification(this, it)
                // The service stops itself only when no task waits or downloads.
                if (DownLoadUtils.waitingTasks.size == 0 && DownLoadUtils.downloadingTasks.size == 0) {
                    stopSelf()
                }
            }

        }
    }

    companion object {
        private const val DOWN_VIDEO_ID = "down_video_id_1"
        private const val DOWN_VIDEO_ID_1 = "down_video_channel_1"

        /**
         * Sets the title from stateName, the state line from title and seriesName, and the bar on
         * a 0 to 100 scale, then reposts; progress 37 fills the bar to 37 and shows "37%".
         */
        fun updateNotification(
            notificationServer: DownVideoService,
            it: DBDownVideo
        ) {
            val title = it.stateName
            val content = it.title + "-" + it.seriesName
            val progress = it.progress
            notificationServer.remoteViews.setTextViewText(R.id.title, title)
            notificationServer.remoteViews.setProgressBar(R.id.progress, 100, progress, false)
            notificationServer.remoteViews.setTextViewText(R.id.tv_progress, "$progress" + "%")
            notificationServer.remoteViews.setTextViewText(R.id.tv_state, content)
            notificationServer.notificationBuilder.setContent(notificationServer.remoteViews)
                .setContentIntent(notificationServer.downIntent)
            val notification = notificationServer.notificationBuilder.build()
            notificationServer.notificationManager.notify(6, notification)
        }
    }

    /**
     * Returning null means clients cannot bind, so the service only runs when started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
