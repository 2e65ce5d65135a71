/*
 * Reacts to the result of the storage permission request made before importing local books.
 */
package permission

import android.app.Activity
import android.content.Intent
import com.drake.tooltip.toast
import com.hjq.permissions.OnPermissionCallback
import com.video.cotton.ui.novel.local.LocalActivity

/** With storage access granted, opens the local TXT import; refused, says why. */
class StoragePermissionCallback(private val activity: Activity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant opens nothing; only a full grant starts LocalActivity.
        if (allGranted) activity.startActivity(Intent(activity, LocalActivity::class.java))
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // A one-time refusal and a permanent refusal both show the same toast.
        toast("导入本地书籍需要文件访问权限")
    }
}
