package util

import com.core.video.bean.DanmuBean
import com.video.cotton.App
import java.io.File

/** The danmaku files of the player: one XML per "videoId-episode" under <external files>/Video/Danmu. */
object UpdateUtils {
    private fun danmuDir() = File(App.getContext().getExternalFilesDir("Video") ?: App.getContext().filesDir, "Danmu").apply { mkdirs() }

    /** Writes [bean] as a danmaku XML named [name] (unsafe characters as "_") and returns its path. */
    fun getCacheDirectory(bean: DanmuBean, name: String): String {
        val file = File(danmuDir(), name.trim().replace("[*>/:\\\\?<|]".toRegex(), "_").replace(" ", "_"))
        file.writeText(buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n")
            bean.danmus.forEach { d ->
                val text = d.text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                append("<d p=\"${d.getP()}\">$text</d>\n")
            }
            append("</i>\n")
        })
        return file.absolutePath
    }

    fun getFileNameWithoutExtension(path: String): String = File(path).nameWithoutExtension

    fun getFileExtension(path: String): String = File(path).extension
}
