/*
 * Tests end-to-end flows of the reading features: novel search, shelving and reading, comic
 * search, reading and history, the reader's settings, changing a book's source, restoring the read
 * position, and game search and game tabs. Each test drives screens through runner by clicking
 * views and laying out lists by hand. It waits on a condition, then asserts on list models, the
 * reader's current page text and what BoxStoreHolder has stored. A local RuleSite runs for each
 * test, and its addresses show up in the asserted URLs. Before a reader or game is opened,
 * Api.mgTime is set to now so the reward check lets it through.
 */
package com.video.cotton.reader

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import com.drake.brv.utils.bindingAdapter
import com.video.cotton.MainActivity
import com.video.cotton.bean.SearchRuleData
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.bean.novel.DBBookChapter
import com.video.cotton.fragment.GameFragment
import com.video.cotton.model.Api
import com.video.cotton.ui.comic.ComicDetailsActivity
import com.video.cotton.ui.comic.ComicListActivity
import com.video.cotton.ui.comic.ComicReadActivity
import com.video.cotton.ui.comic.ComicRecordActivity
import com.video.cotton.ui.comic.SearchComicActivity
import com.video.cotton.ui.game.GameActivity
import com.video.cotton.ui.game.GameWebActivity
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.ui.novel.NovelListActivity
import com.video.cotton.ui.novel.detail.NovelDetailActivity
import com.video.cotton.ui.novel.read.NovelReadActivity
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rulesite.RuleSite

class ReaderJobsTest : ReaderAppTest() {
    private lateinit var site: RuleSite

    @Before
    fun startSite() {
        site = RuleSite.start()
    }

    @After
    fun stopSite() {
        site.stop()
    }

    /**
     * Used as an assertion message: the simple class name of the current screen, or "null" when
     * there is none. A failed check then shows which screen the flow stopped on.
     */
    private fun state() = "${runner.current?.javaClass?.simpleName}"

    /** Searches [word] in every bundled book source until the search ends. */
    private fun search(word: String) {
        // The word goes in as the mQuery extra. The search counts as finished once the status text
        // begins with 搜索完成, and that text also carries the result count the tests check later.
        runner.launch(Intent(runner.current, SearchBookActivity::class.java).putExtra("mQuery", word))
        runner.run(20) { (it as? SearchBookActivity)?.binding?.statusText?.startsWith("搜索完成") == true }
    }

    /** Finds the books of both sources by search, shelves the first source's 山海记, as a reader would. */
    private fun shelveBook() {
        runner.launch(Intent(runner.current, NovelListActivity::class.java))
        // The novel list is opened first, then the test waits for exactly two stored rules: the
        // two sources whose names appear in the search results below.
        runner.run(10) { BoxStoreHolder.ruleBeanBox().all.size == 2 }
        search("山海")
        val found = rv(R.id.recycler_content).bindingAdapter.models!!.map { it as DBBook }
        // The results are sorted before comparing because their order across sources is not fixed.
        // 山海 matches 山海记 in both sources and 山海经 in the second only, which gives three rows.
        assertEquals(listOf("本地书源 山海记 李白", "第二书源 山海经 佚名", "第二书源 山海记 李白"), found.map { "${it.sourceName} ${it.title} ${it.author}" }.sorted())

        // The book is picked by its URL suffix, not by position, for the same reason of unfixed
        // order.
        clickItem(R.id.recycler_content, found.indexOfFirst { it.bookUrl.endsWith("/book/1") }, R.id.item)
        // The detail screen is taken as ready once both chapters are listed.
        runner.run(20) { it is NovelDetailActivity && count(R.id.recycler_novel_chapter) == 2 }
        val chapters = rv(R.id.recycler_novel_chapter).bindingAdapter.models!!.map { (it as DBBookChapter).title }
        assertEquals(listOf("第一章 出山", "第二章 入海"), chapters)

        runner.current!!.findViewById<View>(R.id.add_shelf)!!.performClick()
        runner.run(5) { BoxStoreHolder.bookBox2().all.isNotEmpty() }
        // single() also asserts that exactly one book was stored, and its two chapters are stored
        // with it.
        assertEquals(2, BoxStoreHolder.bookBox2().all.single().chapters.size)
    }

    @Test
    fun novelSearchFindsBookListsChaptersAndShelvesIt() {
        shelveBook()
        Api.mgTime = System.currentTimeMillis() // the reward day earned today opens the reader
        clickItem(R.id.recycler_novel_chapter, 0, R.id.item)
        // Waits until the reader's current page holds the first chapter's text, not just until the
        // reader opens.
        runner.run(20) { it is NovelReadActivity && pageText(it).contains("山中第一章正文") }
        assertTrue(state(), pageText(runner.current).contains("山中第一章正文"))
        (runner.current as NovelReadActivity).onBackPressedDispatcher.onBackPressed()
        runner.run(5) { it is NovelDetailActivity }
        // Leaving the reader has recorded the opened chapter as the book's readChapter.
        assertEquals("第一章 出山", BoxStoreHolder.bookBox2().all.single().readChapter)
        runner.launch(Intent(runner.current, NovelActivity::class.java))
        runner.run(10) { count(R.id.recycler_novel) == 1 }
        // The shelf now lists the stored book first.
        assertEquals("山海记", rv(R.id.recycler_novel).bindingAdapter.getModel<DBBook>(0).title)
        search("山海")
        val binding = (runner.current as SearchBookActivity).binding
        binding.etSearch.setText("无此书") // a second search, for a word in no title, lists nothing
        binding.tvSearch.performClick()
        runner.run(20) { binding.statusText == "搜索完成，共（0）条结果" }
        // Status and list size are compared as one pair, so a failure shows both values.
        assertEquals("搜索完成，共（0）条结果" to 0, binding.statusText to count(R.id.recycler_content))
    }

    @Test
    fun comicSearchFindsComicAndListsItsChapters() {
        runner.launch(Intent(runner.current, ComicListActivity::class.java))
        // Waits for the comic rules (type 2) before searching.
        runner.run(10) { BoxStoreHolder.queryRulesByType(2).isNotEmpty() }
        runner.launch(Intent(runner.current, SearchComicActivity::class.java).putExtra("mQuery", "龙珠"))
        runner.run(20) { count(R.id.recycler_comic) > 0 }
        assertEquals(listOf("龙珠"), rv(R.id.recycler_comic).bindingAdapter.models!!.map { (it as SearchRuleData).title })
        val search = runner.current as SearchComicActivity
        // Unlike the novel search, no button is pressed here: a new text in editQuery alone leads
        // to the status awaited next.
        search.binding.editQuery.setText("无此漫画") // a search that finds nothing lists nothing
        runner.run(20) { search.binding.query == "搜索完成，共（0）条结果" }
        assertEquals("搜索完成，共（0）条结果" to 0, search.binding.query to count(R.id.recycler_comic))
        search.binding.editQuery.setText("龙珠")
        runner.run(20) { count(R.id.recycler_comic) > 0 }

        // The detail screen reuses the id recycler_comic, now for its two chapters.
        clickItem(R.id.recycler_comic, 0, R.id.comic_item)
        runner.run(20) { it is ComicDetailsActivity && count(R.id.recycler_comic) == 2 }
        assertEquals(2, count(R.id.recycler_comic))

        // Opens 第1话, the first chapter, whose two pages are awaited together with a decoded first
        // picture.
        clickItem(R.id.recycler_comic, 0, R.id.ll_comic_item)
        runner.run(20) { it is ComicReadActivity && count(R.id.rv_content) == 2 && image(R.id.rv_content, 0) != null }
        assertTrue("decoded page image; ${state()}", image(R.id.rv_content, 0) != null)
        (runner.current as ComicReadActivity).onBackPressedDispatcher.onBackPressed()
        runner.run(1) // the closed reader is destroyed
        click(R.id.ll_chapter) // 目录's 第2话 opens after 第1话's two pages, on its own first
        runner.run(10) { count(R.id.recycler_chapter) == 2 }
        // Row 1 is 第2话. The 5 pages awaited below are 第1话's 2 followed by 第2话's 3.
        clickItem(R.id.recycler_chapter, 1, R.id.item_chapter)
        // one-second steps: the reader's scroll, 200 ms after the pages are set, comes before their pictures
        runner.run(20, java.time.Duration.ofSeconds(1)) { it is ComicReadActivity && count(R.id.rv_content) == 5 && image(R.id.rv_content, 2) != null }
        val reader = runner.current as ComicReadActivity
        // The header reads page 1 of 3 of 第2话, and chapterPos counts from zero, so the second
        // chapter is 1.
        assertEquals(state(), "第2话  1/3" to 1, reader.binding.tvChapterInfo.text.toString() to reader.searchRuleData?.chapterPos)
        // reading on saves the record (scrolled again until the laid-out pages can scroll)
        runner.run(5) { rv(R.id.rv_content).scrollBy(0, 1); BoxStoreHolder.searchRuleBox().all.isNotEmpty() }
        // singleOrNull gives null unless exactly one record is stored, so a duplicate record also
        // fails here.
        assertEquals(state(), 1, BoxStoreHolder.searchRuleBox().all.singleOrNull()?.chapterPos)

        runner.current!!.finish() // the reader is left before the record is opened
        runner.launch(Intent(runner.current, ComicRecordActivity::class.java))
        // The record screen reuses the id recycler_novel for its one saved entry.
        runner.run(10) { count(R.id.recycler_novel) == 1 }
        clickItem(R.id.recycler_novel, 0, R.id.ll_item)
        // Opening the record loads only 第2话's three pages.
        runner.run(20) { it is ComicReadActivity && count(R.id.rv_content) == 3 }
        assertEquals("the record reopens 第2话's three pages", 3, count(R.id.rv_content))
        click(R.id.tv_category) // the drawer's first-made row, 第2话's (being read), answers
        runner.run(10) { count(R.id.recycler_chapter) == 2 }
        // Picking the chapter already being read only shows a toast and loads nothing.
        clickItem(R.id.recycler_chapter, 1, R.id.item_chapter)
        assertTrue(ShadowToast.showedToast("已经是当前章"))
        runner.run(1) // past the menu's click throttle
        click(R.id.tv_category) // 第1话's row loads its two pages before 第2话's
        runner.run(10) { count(R.id.recycler_chapter) == 2 }
        // Row 0 is 第1话; its two pages come before 第2话's three, 5 in all.
        clickItem(R.id.recycler_chapter, 0, R.id.item_chapter)
        runner.run(20) { count(R.id.rv_content) == 5 }
        assertEquals(5, count(R.id.rv_content))
    }

    @Test
    fun readingSettingsResizeTextAndSetPageModeSkinAndBrightness() {
        val txt = java.io.File(runner.current!!.filesDir, "长书.txt").apply {
            writeText("第一章 开端\n" + "开端的正文，一句一句地读下去。\n".repeat(60) + "第二章 结局\n" + "结局。\n")
        }
        // The book is put on the shelf directly, with its file path as bookUrl, instead of coming
        // from a source.
        BoxStoreHolder.bookBox2().put(DBBook(bookId = "long", title = "长书", bookUrl = txt.absolutePath, sourceName = "本地", isLocal = true))
        openFromShelf { pageText(it).contains("开端的正文") }
        val loader = reader().pageLoader!!
        // The page count at the default font, compared again after the font is reset.
        val pages = loader.mCurPageList!!.size
        click(R.id.read_tv_setting)
        runner.run(5) { it!!.findViewById<View>(R.id.mTvFontPlus) != null }
        // Ten steps up, so that the layout has to need more pages.
        repeat(10) { click(R.id.mTvFontPlus) }
        assertTrue("a larger font lays the chapter out on more pages", loader.mCurPageList!!.size > pages)
        // The size the loader uses is also the one saved in the settings.
        assertEquals(loader.mTextSize, setting.ReadSettingManager.getInstance().getTextSize())

        click(R.id.mRbScroll)
        assertEquals(com.lanrorex.novel.page.PageMode.SCROLL, loader.mPageMode)
        assertEquals(com.lanrorex.novel.page.PageMode.SCROLL, setting.ReadSettingManager.getInstance().getPageMode())

        // The third background row maps to the third PageStyle.
        clickItem(R.id.mRvBg, 2, R.id.read_bg_view)
        assertEquals(com.lanrorex.novel.page.PageStyle.values()[2], setting.ReadSettingManager.getInstance().getPageStyle())

        val bar = runner.current!!.findViewById<android.widget.SeekBar>(R.id.mSbBrightness)!!
        val before = bar.progress
        click(R.id.mIvBrightnessPlus)
        assertEquals(before + 1, bar.progress)
        // Progress and window brightness move together: for example progress 50 becomes 51, and
        // screenBrightness becomes 0.51 within 0.001.
        assertEquals((before + 1) / 100f, runner.current!!.window.attributes.screenBrightness, 0.001f)
        click(R.id.mCbBrightnessAuto)
        assertTrue(setting.ReadSettingManager.getInstance().prefs.getBoolean("shared_read_is_brightness_auto"))
        click(R.id.mIvBrightnessMinus) // a manual step turns the automatic brightness off
        assertEquals(false, runner.current!!.findViewById<android.widget.CheckBox>(R.id.mCbBrightnessAuto)!!.isChecked)
        // After the manual step, the saved brightness matches the bar.
        assertEquals(bar.progress, setting.ReadSettingManager.getInstance().prefs.getInt("shared_read_brightness"))

        click(R.id.mTvFontDefault)
        // Resetting the font restores the original page count.
        assertEquals(pages, loader.mCurPageList!!.size)
    }

    @Test
    fun changeSourceListsOtherSourcesAndSwapsTheChapter() {
        shelveBook()
        openFromShelf { pageText(it).contains("山中第一章正文") }
        // The change panel is ready once it lists two books and two chapters.
        click(R.id.read_tv_change)
        runner.run(20) { count(R.id.recycler_novel) == 2 && count(R.id.recycler_novel_chapter) == 2 }
        assertEquals(state(), 2, count(R.id.recycler_novel))
        // Picks the second source's first chapter by its URL path.
        val other = rv(R.id.recycler_novel_chapter).bindingAdapter.models!!.indexOfFirst { (it as DBBookChapter).url.endsWith("/book2/1/1") }
        clickItem(R.id.recycler_novel_chapter, other, R.id.item)
        runner.run(20) { pageText(it).contains("二源第一章正文") }
        // The reader's first chapter link is now the second source's.
        assertEquals("http://127.0.0.1:18765/book2/1/1", reader().chapterList[0].link)
        assertTrue(state(), pageText(runner.current).contains("二源第一章正文"))

        click(R.id.read_tv_change) // the whole book from the other source
        runner.run(10) { count(R.id.recycler_novel) == 2 }
        // Chooses the second source's book by its URL suffix.
        val book2 = rv(R.id.recycler_novel).bindingAdapter.models!!.indexOfFirst { (it as DBBook).bookUrl.endsWith("/book2/1") }
        clickItem(R.id.recycler_novel, book2, R.id.item)
        // Waits until every chapter link belongs to the second source, not just until the list has
        // two entries.
        runner.run(10) { reader().chapterList.size == 2 && reader().chapterList.all { it.link.contains("/book2/") } }
        assertEquals("http://127.0.0.1:18765/book2/1", reader().novelBean.bookUrl)
        assertEquals(listOf("/book2/1/1", "/book2/1/2"), reader().chapterList.map { it.link.removePrefix("http://127.0.0.1:18765") })
    }

    @Test
    fun theLastChapterShowsItsTextAndThePositionIsRestored() {
        shelveBook()
        Api.mgTime = System.currentTimeMillis()
        clickItem(R.id.recycler_novel_chapter, 1, R.id.item) // the last chapter, nothing cached yet
        runner.run(20) { it is NovelReadActivity && pageText(it).contains("海上第二章正文") }
        assertTrue(state(), pageText(runner.current).contains("海上第二章正文"))
        reader().onBackPressedDispatcher.onBackPressed()
        runner.run(5) { it is NovelDetailActivity }
        // Leaving the reader has stored the position as index 1 together with that chapter's
        // title.
        assertEquals(1 to "第二章 入海", BoxStoreHolder.bookBox2().all.single().let { it.chapterPos to it.readChapter })
        openFromShelf { pageText(it).contains("海上第二章正文") }
        // Reopening from the shelf starts at the stored chapter index.
        assertEquals(1, reader().pageLoader!!.chapterPos)
    }

    @Test
    fun gameSearchListsFoundGamesAndBackBringsTheTabsBack() {
        // Waits for the game rules (type 3) before the game screen opens.
        runner.run(10) { BoxStoreHolder.queryRulesByType(3).isNotEmpty() }
        runner.launch(Intent(runner.current, GameActivity::class.java))
        click(R.id.tv_search_game)
        // An empty search only shows a toast.
        assertEquals("请输入搜索词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        runner.current!!.findViewById<android.widget.EditText>(R.id.edit_search)!!.setText("赛车")
        click(R.id.tv_search_game)
        runner.run(10) { count(R.id.recycler_game_home) > 0 }
        assertEquals(listOf("赛车王"), rv(R.id.recycler_game_home).bindingAdapter.models!!.map { (it as com.video.cotton.bean.GameBean).title })
        // The tabs are hidden while search results are shown.
        assertEquals(View.GONE, runner.current!!.findViewById<View>(R.id.tab_game)!!.visibility)
        clickItem(R.id.recycler_game_home, 0, R.id.game_item)
        runner.run(10) { it is GameWebActivity }
        assertTrue(runner.current is GameWebActivity)
        runner.current!!.finish()
        runner.run(5) { it is GameActivity }
        (runner.current as GameActivity).onBackPressedDispatcher.onBackPressed()
        // Back from the results brings the tabs back and does not close the screen, as the next
        // assertion confirms.
        runner.run(3) { it!!.findViewById<View>(R.id.tab_game)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, runner.current!!.findViewById<View>(R.id.tab_game)!!.visibility)
        assertTrue(runner.current is GameActivity)
    }

    /** The loaded picture of item [pos] of list [id] (its iv_img, else its first view). */
    private fun image(id: Int, pos: Int) = (rv(id).findViewHolderForAdapterPosition(pos)?.itemView?.let { it.findViewById(R.id.iv_img) ?: (it as android.view.ViewGroup).getChildAt(0) }
        .let { it as? android.widget.ImageView }?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap

    @Test
    fun gamesShowTabsListPageTwoAndOpenAGame() {
        runner.run(10) { BoxStoreHolder.queryRulesByType(2).isNotEmpty() && BoxStoreHolder.queryRulesByType(3).isNotEmpty() }
        val home = (runner.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<com.video.cotton.fragment.HomeFragment>().single()
        // Waits until any of the home tabs' feeds has items, then takes the one whose fragment is
        // resumed.
        runner.run(10) { home.childFragmentManager.fragments.any { f -> (f.view?.findViewById<RecyclerView>(R.id.home_recycler)?.adapter?.itemCount ?: 0) > 0 } }
        val feed = home.childFragmentManager.fragments.filterIsInstance<com.video.cotton.fragment.HomeChildFragment>().first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.home_recycler)!!
        // A 4000-pixel height lays out enough of the feed for the row that holds ll_game to exist.
        feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        feed.layout(0, 0, 720, 4000)
        (0 until feed.childCount).firstNotNullOf { feed.getChildAt(it).findViewById<View>(R.id.ll_game) }.performClick()
        runner.run(20) { count(R.id.recycler_game) >= 2 }
        assertEquals("seeding the game rules keeps the comic rules", 1, BoxStoreHolder.queryRulesByType(2).size)
        assertEquals(3, runner.current!!.findViewById<github.xuqk.kdtablayout.KDTabLayout>(R.id.tab_child_game)!!.contentAdapter!!.getTabCount())
        val game = runner.current as GameActivity
        val fragment = game.supportFragmentManager.fragments.filterIsInstance<GameFragment>().first()
        // The first page holds exactly two games.
        assertEquals(2, count(R.id.recycler_game))
        runner.run(10) { image(R.id.recycler_game, 0) != null }
        assertTrue("the game's picture loads", image(R.id.recycler_game, 0) != null)
        val page = fragment.requireView() as com.drake.brv.PageRefreshLayout
        // toList copies the first page's models, so later reloads of the adapter cannot change
        // this snapshot.
        val firstPage = rv(R.id.recycler_game).bindingAdapter.models!!.toList()
        page.autoLoadMore()
        // Loading more adds the second page of two, for 4 in all.
        runner.run(10) { count(R.id.recycler_game) >= 4 }
        assertEquals(4, count(R.id.recycler_game))
        page.refresh()
        // The wait also requires the refresh to have ended, so the comparison sees the final list.
        runner.run(10) { !page.isRefreshing && count(R.id.recycler_game) < 4 }
        assertEquals("a refresh after paging reloads the first page", firstPage, rv(R.id.recycler_game).bindingAdapter.models)

        clickItem(R.id.recycler_game, 0, R.id.game_item)
        runner.run(2)
        // With no reward time set, clicking a game leaves the game screen in front.
        assertTrue("the gate holds without a reward", runner.current is GameActivity)
        Api.mgTime = System.currentTimeMillis() // the ad-free day earned today opens it
        clickItem(R.id.recycler_game, 1, R.id.game_item)
        runner.run(10) { it is GameWebActivity }
        assertTrue(runner.current is GameWebActivity)
        runner.current!!.finish()
        runner.run(5) { it is GameActivity }
        // Clears the day reward so that only the playtime reward below opens the game.
        Api.mgTime = 0
        Api.oldPlayTime = System.currentTimeMillis() / 1000 // a reward within the interval
        clickItem(R.id.recycler_game, 0, R.id.game_item)
        runner.run(10) { it is GameWebActivity }
        val web = runner.current!!.findViewById<android.view.ViewGroup>(R.id.frame_container)!!.getChildAt(0) as WebView
        // The game web view is the first child of frame_container and has loaded the first game's
        // page.
        assertEquals("http://127.0.0.1:18765/game/1", shadowOf(web).lastLoadedUrl)
    }
}
