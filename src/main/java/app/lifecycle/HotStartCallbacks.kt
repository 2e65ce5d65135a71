/*
 * Opens SplashHotActivity when the app comes back to the foreground after more than ten seconds
 * with no started activity. app.counter counts started activities: onActivityStarted checks it,
 * then increments it, and onActivityStopped decrements it. When the count reaches zero,
 * onActivityStopped records the time in app.lastTimestamp.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.video.cotton.App
import com.video.cotton.ui.FirstActivity
import com.video.cotton.ui.SplashHotActivity

class HotStartCallbacks(val app: App) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // The check runs before the increment, so a counter of 0 means no other activity is
        // started. Example: the last stop stamps t=0; a start at t=12000 passes because 12000 >
        // 10000, while a start at t=8000 does not. FirstActivity never triggers the splash.
        if (app.counter.get() == 0 && System.currentTimeMillis() - app.lastTimestamp > 10000 &&
            activity !is FirstActivity
        ) {
            // 跳转到热启动页面
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(activity, SplashHotActivity::class.java)
            // pairs is always empty here, so no extras are attached.
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            activity.startActivity(intent)
        }

        // The splash activity's own later start finds the counter already above zero, so it does
        // not open another splash.
        app.counter.getAndAdd(1)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        app.counter.getAndDecrement()
        // Only the stop that brings the count to zero updates the timestamp.
        if (app.counter.get() == 0) {
            app.lastTimestamp = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
