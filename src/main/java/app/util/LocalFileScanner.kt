package app.util

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.data.BoxStoreHolder
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.FileTxtBean
import com.video.cotton.bean.novel.LocalBean
import java.io.File

/** Finding TXT books on the device: the MediaStore query, and a folder's listing. */
object LocalFileScanner {
    val uri: Uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
    const val selection = MediaStore.Files.FileColumns.DATA + " LIKE ?"
    const val selectionArgs = "%.txt"
    const val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"

    /** Paths of the local books already on the shelf. */
    fun shelfPaths(): Set<String> =
        BoxStoreHolder.boxStore?.boxFor(DBBook::class.java)?.all?.filter { it.isLocal }?.mapTo(HashSet()) { it.bookUrl } ?: emptySet()

    /**
     * The sub-folders and TXT files of [dir] (external storage when null), folders first, by name;
     * hidden entries only with [showHidden]. Books already on the shelf come marked local.
     */
    fun scan(dir: File?, showHidden: Boolean): LocalBean {
        val root = dir ?: Environment.getExternalStorageDirectory()
        val shelf = shelfPaths()
        val files = root.listFiles().orEmpty()
            .filter { (showHidden || !it.name.startsWith(".")) && (it.isDirectory || it.name.endsWith(".txt", true)) }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        return LocalBean().apply {
            list = files.mapTo(ArrayList()) { f ->
                FileTxtBean().apply {
                    mFile = f
                    type = if (f.isDirectory) 1 else 2
                    isLocal = f.absolutePath in shelf
                }
            }
        }
    }
}
