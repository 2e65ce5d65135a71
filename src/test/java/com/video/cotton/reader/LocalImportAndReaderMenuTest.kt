/*
 * Covers the novel side of the app: importing local txt files through the scan and folder tabs of
 * LocalActivity into the shelf in BoxStoreHolder.bookBox2, and then the reader menu's chapter
 * seek, catalog drawer and night mode. The scan tab queries MediaStore and gets its answers from
 * MediaFiles, which is registered under the media authority and returns whatever files a test put
 * in its rows. The folder tab lists external storage directly. Lists are found and clicked through
 * inherited ReaderAppTest helpers, and the reader is reached with openFromShelf and reader.
 */
package com.video.cotton.reader

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import app.data.BoxStoreHolder
import com.drake.brv.utils.bindingAdapter
import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.FileTxtBean
import com.video.cotton.model.Api
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.ui.novel.local.LocalActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setting.ReadSettingManager
import java.io.File

class LocalImportAndReaderMenuTest : ReaderAppTest() {

    @Test
    fun aTxtPickedInTheFolderBrowserLandsOnTheShelfAndReads() {
        runner.launch(Intent(runner.current, NovelActivity::class.java))
        runner.current!!.findViewById<TitleBar>(R.id.novel_bar)!!.rightView.performClick()
        runner.run(1)
        // Without MANAGE_EXTERNAL_STORAGE, the import button only shows a toast and leaves
        // NovelActivity on screen. Comparing a pair checks both at once.
        assertEquals("file access refused: says why and stays", "导入本地书籍需要文件访问权限" to true,
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast() to (runner.current is NovelActivity))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE)
        val txt = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "导入书.txt").apply {
            // The two chapter headings give the importer two chapters to split the text into.
            writeText("第一章 起程\n" + "起程的正文。".repeat(10) + "\n第二章 归来\n" + "归来的正文。\n")
        }
        runner.current!!.findViewById<TitleBar>(R.id.novel_bar)!!.rightView.performClick()
        runner.run(5) { it is LocalActivity }
        val local = runner.current as LocalActivity
        // Page 1 of the pager is the folder browser. Its list may not be bound yet, so files
        // returns an empty list until it is.
        local.binding.viewPager.currentItem = 1
        val files = { runCatching { rv(R.id.sysRecycler).bindingAdapter.models.orEmpty().map { it as FileTxtBean } }.getOrDefault(emptyList()) }
        runner.run(10) { files().any { it.mFile == txt } }
        // Clicking the row checks the file, and the add button then imports the checked files.
        clickItem(R.id.sysRecycler, files().indexOfFirst { it.mFile == txt }, R.id.item)
        runner.run(5) { files().single { it.mFile == txt }.fileCheck }
        local.binding.tvAdd.performClick()
        runner.run(5) { BoxStoreHolder.bookBox2().all.isNotEmpty() }
        val book = BoxStoreHolder.bookBox2().all.single()
        // The title is the file name without .txt, and bookUrl is the file's absolute path.
        assertEquals(Triple("导入书", txt.absolutePath, true), Triple(book.title, book.bookUrl, book.isLocal))
        runner.run(1)
        // After the import the file is marked local, and the add button drops its count because
        // nothing checked remains.
        assertEquals("imported: marked, no longer counted" , true to "导入书架", files().single { it.mFile == txt }.isLocal to local.binding.tvAdd.text.toString())
        local.onBackPressedDispatcher.onBackPressed()
        runner.run(5) { it is NovelActivity }
        openFromShelf { pageText(it).contains("起程的正文") }
        assertEquals(listOf("第一章 起程", "第二章 归来"), reader().chapterList.map { it.title.trim() })
    }

    @Test
    fun catalogSeekAndNightModeDriveThePage() {
        val txt = File(runner.current!!.filesDir, "三章书.txt").apply {
            writeText("第一章 甲\n" + "甲章的正文，一句一句地读下去。\n".repeat(80) + "第二章 乙\n乙章的正文。\n第三章 丙\n丙章的正文。\n")
        }
        BoxStoreHolder.bookBox2().put(DBBook(bookId = "three", title = "三章书", bookUrl = txt.absolutePath, sourceName = "本地", isLocal = true))
        openFromShelf { pageText(it).contains("甲章的正文") }
        val loader = reader().pageLoader!!

        // the chapter progress: its bar spans the pages, a seek lands on the page picked
        val bar = runner.current!!.findViewById<SeekBar>(R.id.read_sb_chapter_progress)!!
        // mCurPageList holds the pages of the current chapter. The first chapter's 80 repeated
        // lines make more than two pages.
        val pages = loader.mCurPageList!!.size
        assertTrue(pages > 2)
        // The bar runs from 0 to the last page index, so its progress equals the page position.
        assertEquals(pages - 1, bar.max)
        bar.progress = 2
        // Setting progress from code is not a drag, so the stop-tracking callback, which makes the
        // page jump, is called by hand.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals(2, loader.mCurPage!!.position)

        // the catalog lists the chapters and a pick opens that chapter
        click(R.id.read_tv_category)
        val drawer = runner.current!!.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)!!
        runner.run(3) { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) } // the slide steps as drawing would
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // One row per chapter, so row 2 opens the third chapter.
        assertEquals(3, count(R.id.read_recycler))
        clickItem(R.id.read_recycler, 2, R.id.item)
        runner.run(5) { pageText(it).contains("丙章的正文") }
        assertEquals(2, loader.chapterPos)
        assertTrue(pageText(runner.current).contains("丙章的正文"))
        click(R.id.read_tv_next_chapter)
        // On the last chapter, next only shows this toast, and previous then opens the second
        // chapter.
        assertEquals("已经是最后一章了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        click(R.id.read_tv_pre_chapter)
        assertTrue(pageText(runner.current).contains("乙章的正文"))

        // night mode: saved, the toggle offers day, the page text takes the night colour; and back
        val app = runner.current!!
        val night = runner.current!!.findViewById<android.widget.TextView>(R.id.read_tv_night_mode)!!
        night.performClick()
        assertTrue(ReadSettingManager.getInstance().isNightMode())
        assertEquals(app.getString(R.string.mode_morning), night.text.toString())
        // Night mode switches the loader's text paint to the night font colour.
        assertEquals(ContextCompat.getColor(app, R.color.read_menu_font_night), loader.mTextPaint.color)
        reader().onBackPressedDispatcher.onBackPressed() // opened again, the reader comes up in night mode
        openFromShelf { pageText(it).contains("乙章的正文") }
        val again = runner.current!!
        assertEquals(ContextCompat.getColor(app, R.color.read_bg_night),
            (again.findViewById<View>(R.id.rel_back)!!.background as android.graphics.drawable.ColorDrawable).color)
        val night2 = again.findViewById<android.widget.TextView>(R.id.read_tv_night_mode)!!
        assertEquals(app.getString(R.string.mode_morning), night2.text.toString())
        night2.performClick()
        assertEquals(false, ReadSettingManager.getInstance().isNightMode())
        assertEquals(app.getString(R.string.mode_night), night2.text.toString())
        // Back in day mode, the text colour comes from the font colour of the current page style.
        assertEquals(ContextCompat.getColor(app, ReadSettingManager.getInstance().getPageStyle().fontColor), reader().pageLoader!!.mTextPaint.color)
    }

    /** MediaStore's files table as the scan tab queries it: the rows it was given, whatever the query. */
    class MediaFiles : android.content.ContentProvider() {
        override fun onCreate() = true
        /**
         * The projection, selection and sort order are ignored. Every query returns a single _data
         * column with one row per file in rows, in list order.
         */
        override fun query(uri: android.net.Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            android.database.MatrixCursor(arrayOf("_data")).apply { rows.forEach { addRow(arrayOf(it.absolutePath)) } }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, v: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Shared by all instances; a test sets it before the provider is registered.
         */
        companion object { var rows = listOf<File>() }
    }

    @Test
    fun theScanKeepsBigTxtFilesAndTheFolderBrowserGoesInAndBackUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE)
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // writeText uses UTF-8, where each 字 takes 3 bytes. So size/3 characters give files of
        // 6000 and 1000 bytes, one on each side of the scan's cut.
        val (big, small, shelved) = listOf("大书" to 6000, "小书" to 1000, "在架" to 6000).map { (n, size) -> File(root, "$n.txt").apply { writeText("字".repeat(size / 3)) } }
        // A small file inside a folder, so only the folder browser can show it.
        val inner = File(File(root, "书目录").apply { mkdirs() }, "内书.txt").apply { writeText("内书。") }
        // Shelving 在架 before the scan makes the scan mark that file as local.
        BoxStoreHolder.bookBox2().put(DBBook(bookId = "shelved", title = "在架", bookUrl = shelved.absolutePath, sourceName = "本地", isLocal = true))
        MediaFiles.rows = listOf(big, small, shelved)
        // Registering under the media authority routes the scan's MediaStore query to MediaFiles.
        org.robolectric.Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        runner.launch(Intent(runner.current, NovelActivity::class.java))
        runner.current!!.findViewById<TitleBar>(R.id.novel_bar)!!.rightView.performClick()
        runner.run(5) { it is LocalActivity }
        val local = runner.current as LocalActivity
        fun files(id: Int) = runCatching { rv(id).bindingAdapter.models.orEmpty().map { it as FileTxtBean } }.getOrDefault(emptyList())

        // the scan: files under 5 KB left out, a shelved book marked and not checkable, select-all and add
        runner.run(10) { files(R.id.txtRecycler).isNotEmpty() }
        // 小书 is dropped for its size, and the remaining files keep the order of rows.
        assertEquals(listOf(big to false, shelved to true), files(R.id.txtRecycler).map { it.mFile to it.isLocal })
        clickItem(R.id.txtRecycler, 1, R.id.item)
        runner.run(1)
        // Row 1 is the shelved book, so clicking it does not check it.
        assertEquals(false, files(R.id.txtRecycler)[1].fileCheck)
        local.binding.localSel.performClick()
        runner.run(5) { files(R.id.txtRecycler)[0].fileCheck && local.binding.localSel.text == "取消全选" }
        // Select-all checks only the one file not yet shelved, so the button's count reads 1.
        assertEquals("导入书架 (1)", local.binding.tvAdd.text.toString())
        local.binding.tvAdd.performClick()
        runner.run(5) { BoxStoreHolder.bookBox2().all.any { it.bookUrl == big.absolutePath } }
        assertTrue(BoxStoreHolder.bookBox2().all.any { it.title == "大书" && it.isLocal })

        // the folder browser: into a folder, back goes up a level, back at the top closes
        local.binding.viewPager.currentItem = 1
        runner.run(10) { files(R.id.sysRecycler).any { it.mFile!!.isDirectory } }
        // The folder is listed before the files in the browser.
        assertEquals("书目录", files(R.id.sysRecycler).first().fileName)
        clickItem(R.id.sysRecycler, 0, R.id.item)
        runner.run(5) { files(R.id.sysRecycler).map { it.mFile } == listOf(inner) }
        assertEquals(listOf(inner), files(R.id.sysRecycler).map { it.mFile })
        local.onBackPressedDispatcher.onBackPressed()
        // Back from the inner folder lists the root's four entries again; their order is not
        // checked.
        runner.run(5) { files(R.id.sysRecycler).size == 4 }
        assertEquals(listOf("书目录", "大书.txt", "在架.txt", "小书.txt").sorted(), files(R.id.sysRecycler).map { it.fileName }.sorted())
        assertTrue(runner.current is LocalActivity && !local.isFinishing)
        local.onBackPressedDispatcher.onBackPressed()
        // Back at the root finishes the activity.
        assertTrue(local.isFinishing)
    }
}
