/*
 * Shares text or an image file with another app by sending ACTION_SEND straight to a fixed
 * activity chosen by a type key. Files are passed as a FileProvider URI.
 */
package app

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.video.cotton.App
import com.drake.tooltip.toast
import java.io.File

object ShareUtils {

    @JvmStatic
    fun getFileUri(fileName: String): Uri? {
        val engineContext = App.instance
        val file = File(fileName)
        // A missing file gives null, which shareToApp still puts into EXTRA_STREAM.
        if (!file.exists()) {
            return null
        } else {
            return FileProvider.getUriForFile(engineContext.applicationContext, engineContext.applicationContext.packageName + ".fileprovider", file)
        }
    }

    @JvmStatic
    fun shareToApp(content: String, type: String) {
        val context = App.instance

        val intent = Intent(Intent.ACTION_SEND)
        // Any key other than the four listed falls through to the last component.
        val comp = when (type) {
            "QQ" -> ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
            "WX" -> ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
            "WX_CIRCLE" -> ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
            "QQ_ZONE" -> ComponentName("com.qzone", "com.qzone.module.operation.ui.QZonePublishMoodActivity")
            else -> ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity")

        }
        try {
            intent.setComponent(comp)

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // A leading slash marks an absolute file path, which is shared as an image; anything
            // else is sent as plain text.
            if (content.startsWith("/")) {
                intent.setType("image/*")
                val uri: Uri? = getFileUri(content)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            } else {
                intent.setType("text/plain")
                intent.putExtra(Intent.EXTRA_TEXT, content)
            }

            context.startActivity(intent)
        } catch (e: Exception) {
            toast("应用未安装")
        }
    }


}
