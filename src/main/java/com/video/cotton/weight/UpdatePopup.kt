/*
 * Shows a centered update dialog that either installs an APK that is already on disk or downloads
 * one and then installs it. onCreate binds the view and fills in the text. It then checks whether
 * the expected APK file can be read as a package and labels the button to match. A click then
 * installs, or picks the next URL and calls downApp. downApp relies on the binding stored at the
 * end of onCreate and on the currentUrl picked by the click.
 */
package com.video.cotton.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Environment
import app.ApkUtils
import com.video.cotton.App
import com.drake.brv.listener.throttleClick
import com.core.engine.bean.UpdateBean
import androidx.lifecycle.LifecycleOwner
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.CenterPopupView
import com.video.cotton.bean.UpdateData
import com.video.cotton.databinding.PopupUpdateBinding
import com.wandou.plan.xczj.R
import java.io.File

// 更新弹出框
@SuppressLint("ViewConstructor")
class UpdatePopup(
    context: Context, private val updateData: UpdateData
) : CenterPopupView(context) {

    /**
     * Null until onCreate finishes; downApp does nothing while it is null.
     */
    private var binding: PopupUpdateBinding? = null

    private val updateBean by lazy { UpdateBean() }

    /**
     * Starts empty, so the first click picks lanzou_dow_url.
     */
    private var currentUrl: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.popup_update
    }

    override fun onCreate() {
        val binding = PopupUpdateBinding.bind(popupImplView)
        binding.setUpdateData(updateData)
        updateBean.apply {
            version = updateData.version_name
            updateUrl = updateData.lanzou_dow_url
        }
        binding.tvContent.text = (updateData.content + "\n如果下载失败请点击[")
            .addSpan(" ${updateData.other_url} ", ColorSpan(Color.parseColor("#00BE03")))
            .addSpan("]下载")
        // 判断安装包是否已下载
        val apkFile = ApkUtils.getUpdateFile(updateBean)
        val engineApp = App.instance
        val apkPath = apkFile.absolutePath
        // The file counts as ready only if the package manager can parse it as an archive. A
        // missing or unreadable file gives null, and any exception also counts as not ready.
        val isApkReady = try {
            engineApp.packageManager.getPackageArchiveInfo(apkPath, 1) != null
        } catch (e: Exception) {
            false
        }
        if (isApkReady && !updateBean.isWeb) {
            binding.progressBar.progress = 100
            binding.tvUpdate.text = "安装"
        } else {
            binding.tvUpdate.text = "立即升级"
        }
        binding.tvUpdate.throttleClick {
            // The label holds the state: only the exact text "安装" installs, and any other label
            // starts a download.
            if (binding.tvUpdate.text == "安装") {
                ApkUtils.installApk(this.context.applicationContext, ApkUtils.getUpdateFile(updateBean))
            } else {
                // The URL switches on each download click. For example, the first click gives
                // lanzou_dow_url, the second dow_url and the third lanzou_dow_url again.
                currentUrl = if (currentUrl == updateData.lanzou_dow_url) {
                    updateData.dow_url
                } else {
                    updateData.lanzou_dow_url
                }
                updateBean.updateUrl = currentUrl
                downApp()
            }
        }
        binding.ivClose.throttleClick {
            dismiss()
        }
        this.binding = binding
    }

    private fun downApp() {
        val url = currentUrl
        // The button stays disabled until the download succeeds or fails, so only one download
        // runs at a time.
        binding?.let { binding ->
            binding.tvUpdate.isEnabled = false
            binding.tvUpdate.text = resources.getString(R.string.update_down)
            (activity as LifecycleOwner).scopeNetLife {
                // The request runs in a scope tied to the hosting activity's lifecycle.
                val file = Get<File>(url) {
                    // 外部存储可用时下载到应用外部目录，否则下载到内部目录
                    val dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                        !Environment.isExternalStorageRemovable()
                    ) {
                        // Each version gets its own subfolder under "update".
                        File(App.instance.getExternalFilesDir("update"), updateBean.version)
                    } else {
                        File(App.instance.filesDir, "update/" + updateBean.version)
                    }
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    setDownloadDir(dir.absolutePath)
                    val updateUrl = updateBean.updateUrl
                    // The name is the text after the last slash; "a/b/app.apk" gives "app.apk",
                    // while a name without ".apk" is saved as "temp.apk".
                    val fileName = updateUrl.substring(updateUrl.lastIndexOf("/") + 1)
                    setDownloadFileName(if (!fileName.endsWith(".apk")) "temp.apk" else fileName)
                    addDownloadListener(DownloadProgressListener(binding))
                }.await()
                // await returns the saved file only after the download completes, and installation
                // starts only then.
                ApkUtils.installApk(context, file)
                binding.tvUpdate.isEnabled = true
                binding.tvUpdate.text = resources.getString(R.string.update_install)
            }.catch {
                // Any failure in the block lands here; the next click tries the other URL because
                // the label is no longer "安装".
                binding.tvUpdate.text = resources.getString(R.string.update_retry)
                binding.tvUpdate.isEnabled = true
            }
        }
    }
}
