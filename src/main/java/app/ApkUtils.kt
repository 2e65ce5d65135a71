/*
 * Locates and installs a downloaded update package. getFileName takes the last path segment of the
 * update URL. getUpdateFile places that file in a per-version folder on external or internal app
 * storage. buildInstallIntent and installApk then open it through a FileProvider content URI with
 * the package-archive MIME type.
 */
package app

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.video.cotton.App
import com.core.engine.bean.UpdateBean
import java.io.File

object ApkUtils {


    @JvmStatic
    fun getFileName(bean: UpdateBean): String {
        val url = bean.updateUrl
        // Everything after the last slash is kept, and with no slash lastIndexOf gives -1, so the
        // whole URL is kept. For example, .../files/app-v2.apk gives app-v2.apk, while
        // .../download?id=3 gives download?id=3, which then falls back to temp.apk.
        val name = url.substring(url.lastIndexOf("/")+1)
        return if (name.endsWith(".apk")) name else "temp.apk"
    }

    @JvmStatic
    fun getUpdateFile(bean: UpdateBean): File {
        val name = getFileName(bean)
        // Each version gets its own folder, so version 3 with app.apk resolves to 3/app.apk under
        // the chosen update root.
        return if (isExternalStorageAvailable()) {
            File(App.instance.getExternalFilesDir("update"), "${bean.version}/${name}")
        } else {
            File(App.instance.filesDir, "update/${bean.version}/${name}")
        }
    }

    @JvmStatic
    fun buildInstallIntent(context: Context, file: File): Intent? {
        return try {
            var intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            // The authority is the package name plus .fileprovider. If no provider matches it,
            // getUriForFile throws and the method returns null.
            var uri = FileProvider.getUriForFile(context, context.applicationContext.packageName+".fileprovider", file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent
        } catch (e: Exception) {
            e.message
            null
        }
    }

    @JvmStatic
    fun installApk(context: Context, appFile: File): Boolean {
        return try {
            var intent = buildInstallIntent(context, appFile)
            if (intent != null) {
                val list = context.packageManager.queryIntentActivities(intent, 0)
                if (list.size > 0) {
                    context.startActivity(intent)
                }
                return true
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断外存是否可用
     *
     * @return true 可用,false不可用
     */
    @JvmStatic
    fun isExternalStorageAvailable(): Boolean {
        // True when storage is mounted, and also whenever it is built in rather than removable,
        // even if not mounted.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
    }



}
