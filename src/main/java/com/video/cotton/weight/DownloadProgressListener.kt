/*
 * Copies the download progress reported by the network library onto the update popup's progress
 * bar as the download runs.
 */
package com.video.cotton.weight

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.video.cotton.databinding.PopupUpdateBinding

class DownloadProgressListener(private val binding: PopupUpdateBinding) : ProgressListener() {
    override fun onProgress(p: Progress) {
        //根据 设置的时间 回调下载进度
        binding.progressBar.progress = p.progress()
    }
}
