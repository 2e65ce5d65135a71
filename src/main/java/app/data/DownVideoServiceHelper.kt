/*
 * Starts DownVideoService unless a service with that class name appears among up to 200 running
 * services. On Android O and later it is started as a foreground service.
 */
package app.data

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.video.cotton.service.DownVideoService

fun Context.ensureDownVideoServiceRunning() {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val isRunning = am.getRunningServices(200).any {
        it.service.className == "com.video.cotton.service.DownVideoService"
    }
    if (!isRunning) {
        val intent = Intent(this, DownVideoService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }
}
