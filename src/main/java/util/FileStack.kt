package util

import com.video.cotton.bean.novel.FileTxtBean

/** The folders opened in the file browser, to go back up with their list and scroll position. */
class FileStack {
    class Entry {
        var files: MutableList<FileTxtBean> = ArrayList()
        var path: String? = null
        var scroll = 0
    }

    private val entries = ArrayList<Entry>()

    fun push(entry: Entry) = entries.add(entry)

    fun pop(): Entry? = entries.removeLastOrNull()
}
