/*
 * Backs the two lists of a local book import screen. The scan list comes from a MediaStore query,
 * and the system list comes from LocalFileScanner for a folder. Loads run on Dispatchers.IO and
 * publish through postValue. The selection methods flip fileCheck on FileTxtBean items and
 * republish the list so observers redraw. saveCheckedBooks marks checked entries as local, stores
 * a DBBook for each existing file, and sets the list back on the LiveData chosen by mode.
 */
package com.video.cotton.ui.novel.local

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.scopeLife
import kotlinx.coroutines.Dispatchers
import app.data.BoxStoreHolder
import app.util.LocalFileScanner
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.FileTxtBean
import com.video.cotton.bean.novel.LocalBean
import ui.text.TextUtils2
import java.io.File

class LocalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Scan list, filled by getTextList and changed by setSelCount, selCtrl and saveCheckedBooks
     * with mode 0.
     */
    val scanLocalBean: MutableLiveData<LocalBean> by lazy { MutableLiveData<LocalBean>() }

    /**
     * System list, filled by getFileList, freshFilePath and sysReset, and changed by
     * setSysSelCount, selSysCtrl and saveCheckedBooks with mode 1.
     */
    val sysLocalBean: MutableLiveData<LocalBean> by lazy { MutableLiveData<LocalBean>() }


    /** Back pressed on the system tab inside a folder: the browser goes up one level. */
    val localBack: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /** The system tab is inside a sub-folder. */
    var scanned = false

    fun getTextList() {
        scopeLife(Dispatchers.IO) {
            val data = scanLocalBean
            val bean = LocalBean()

            val contentResolver = getApplication<Application>().contentResolver
            // Read once before the loop, so every row is checked against the same collection.
            val shelf = LocalFileScanner.shelfPaths()
            val contentUri = LocalFileScanner.uri
            val cursor = contentResolver.query(
                contentUri,
                LocalFileScanner.projection,
                LocalFileScanner.selection,
                arrayOf(LocalFileScanner.selectionArgs),
                LocalFileScanner.sortOrder
            )

            val list = arrayListOf<FileTxtBean>()

            if (cursor == null) {
                bean.list = list
            } else {
                // Position -1 puts the cursor before the first row, so moveToNext visits every row
                // from the first.
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if the projection has no DATA column.
                    val dataPath: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    if (dataPath.isEmpty()) continue
                    val file = File(dataPath)
                    // Skips folders and paths that are not regular files, such as ones that no
                    // longer exist.
                    if (file.isDirectory || !file.isFile) continue
                    // Drops files under 5120 bytes, so a 4 KB file is skipped while a 6 KB file is
                    // kept.
                    if (file.length() < 1024 * 5) continue
                    val fileTxtBean = FileTxtBean()
                    fileTxtBean.mFile = file
                    fileTxtBean.type = 2
                    // True when the path is already on the shelf, so an added book shows as local.
                    fileTxtBean.isLocal = dataPath in shelf
                    list.add(fileTxtBean)
                }
                cursor.close()
                bean.list = list
            }

            // Posted even when the cursor is null, so observers still get an empty list.
            data.postValue(bean)
        }
    }

    fun getFileList(file: File?, flag: Boolean = false) {
        scopeLife(Dispatchers.IO) {
            sysLocalBean.postValue(LocalFileScanner.scan(file, flag))
        }
    }

    fun freshFilePath() {
        scopeLife(Dispatchers.IO) {
            val data = sysLocalBean
            // Same as getFileList(null, false).
            data.postValue(LocalFileScanner.scan(null, false))
        }
    }

    /**
     * Clears every check mark and posts the items; a null argument posts a LocalBean with its
     * default list.
     */
    fun sysReset(items: List<FileTxtBean>?) {
        scopeLife {
            val bean = LocalBean()
            if (items != null) {
                for (fileTxtBean in items) {
                    fileTxtBean.fileCheck = false
                }
                // toMutableList builds a new list holding the same item objects, so the posted
                // list differs from the argument while the items are shared.
                bean.list = items.toMutableList()
            }
            sysLocalBean
                .postValue(bean)
        }
    }

    fun selSysCtrl(checked: Boolean) {
        scopeLife {
            // With no value yet, nothing is changed or posted.
            val localBean = sysLocalBean.value
            if (localBean != null) for (fileTxtBean in localBean.list) {
                fileTxtBean.fileCheck = checked
            }
            if (localBean != null) sysLocalBean
                .postValue(localBean)
        }
    }

    fun setSysSelCount(items: List<FileTxtBean>, index: Int, checked: Boolean) {
        scopeLife {
            val bean = LocalBean()
            // index must lie within items, or this throws inside the coroutine.
            items[index].fileCheck = checked
            bean.list = items.toMutableList()
            sysLocalBean
                .postValue(bean)
        }
    }

    fun setSelCount(index: Int, checked: Boolean) {
        scopeLife {
            val localBean = scanLocalBean.value
            // When no value exists yet, null is posted.
            if (localBean != null) localBean.list[index].fileCheck = checked
            scanLocalBean
                .postValue(localBean)
        }
    }

    fun selCtrl(checked: Boolean) {
        scopeLife {
            val localBean = scanLocalBean.value
            if (localBean != null) for (fileTxtBean in localBean.list) {
                fileTxtBean.fileCheck = checked
            }
            if (localBean != null) scanLocalBean
                .postValue(localBean)
        }
    }

    /**
     * Assigns LiveData.value directly, which LiveData allows only on the main thread, so the
     * database writes run on that thread too.
     */
    fun saveCheckedBooks(localBean: LocalBean, mode: Int) {
        val list: MutableList<File?> = ArrayList()
        for (bean in localBean.list) {
            if (bean.fileCheck) {
                bean.isLocal = true
                bean.mFile?.also {
                    list.add(it)
                }
            }
        }
        for (path in list) {
            path?.let {
                if (path.exists()) {
                    val book = DBBook()
                    // Falls back to an empty id when md5Short returns null.
                    book.bookId = (TextUtils2.md5Short(path.absolutePath) ?: "")
                    // replace removes every ".txt" in the name, so "a.txt.txt" becomes "a".
                    book.title = (path.name.replace(".txt", ""))
                    book.author = ("")
                    book.introduce = "精彩内容等你来读"
                    book.bookUrl = (path.absolutePath)
                    book.sourceName = ("本地")
                    book.isLocal = (true)
                    book.time = System.currentTimeMillis()
                    val boxStore = BoxStoreHolder.boxStore
                    // The !! throws if BoxStoreHolder.boxStore has not been set before this call.
                    val manager = boxStore!!.boxFor(DBBook::class.java)
                    manager.put(book)
                }
            }
        }
        // Any mode other than 0 or 1 leaves both lists unchanged, although the books are already
        // saved.
        when (mode) {
            0 -> scanLocalBean.value = localBean
            1 -> sysLocalBean.value = localBean
        }
    }

}
