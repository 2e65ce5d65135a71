/*
 * Robolectric tests of the home feed: the tab strip, the entry rows in the first page's recycler,
 * banners, the resume bar, paging, and the comic and novel tabs. home() is the shared entry point:
 * it starts the main activity, clears popups, waits until a child page's home_recycler has rows,
 * and returns the HomeFragment with the resumed page's recycler. position finds a row by a view id
 * it contains, bannerPage and bannerData map between banner items and pager pages, and most tests
 * check the intent a click starts. Some tests change the data before startMain, either by seeding
 * the box store or by editing the served JSON.
 */
package com.video.cotton.main

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data.BoxStoreHolder
import com.drake.brv.utils.bindingAdapter
import com.video.cotton.bean.Banner
import com.video.cotton.bean.DBVideoData
import com.video.cotton.bean.HomeDataList
import com.video.cotton.bean.VideoData
import com.video.cotton.fragment.ComicFragment
import com.video.cotton.fragment.HomeChildFragment
import com.video.cotton.fragment.HomeFragment
import com.video.cotton.fragment.HomeViewModel
import com.video.cotton.fragment.NovelFragment
import com.video.cotton.ui.ClassifyActivity
import com.video.cotton.ui.DownActivity
import com.video.cotton.ui.LiveActivity
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.RankActivity
import com.video.cotton.ui.RecordActivity
import com.video.cotton.ui.SearchActivity
import com.video.cotton.ui.ShareActivity
import com.video.cotton.ui.ShortActivity
import com.video.cotton.ui.comic.ComicListActivity
import com.video.cotton.ui.comic.ComicRecordActivity
import com.video.cotton.ui.comic.SearchComicActivity
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.ui.novel.NovelListActivity
import com.video.cotton.ui.novel.search.SearchBookActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * A star-projected alias for the library's banner view, so the helpers accept any banner and the
 * name does not clash with the app's own Banner bean.
 */
typealias YouthBanner = com.youth.banner.Banner<*, *>

class HomeFeedTest : MainAreaTest() {
    // Waits until the HomeFragment has built its pages and some child fragment's home_recycler has
    // laid out rows; the recycler returned belongs to the first resumed HomeChildFragment.
    private fun home(): Pair<HomeFragment, RecyclerView> {
        val main = startMain()
        popups(main).forEach { it.dismiss() }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // childCount is 0 while a page has no view or no laid-out rows, so those pages never end
        // the wait.
        runner.run(10) { home.fragments.isNotEmpty() && home.childFragmentManager.fragments.any { f -> (f.view?.findViewById<RecyclerView>(R.id.home_recycler)?.childCount ?: 0) > 0 } }
        val child = home.childFragmentManager.fragments.filterIsInstance<HomeChildFragment>().first { it.isResumed }
        return home to child.requireView().findViewById<RecyclerView>(R.id.home_recycler)!!
    }

    // Scans adapter positions in order and returns the first whose laid-out row contains a view
    // with id. Rows that are not laid out give a null holder and are skipped, and first throws
    // NoSuchElementException when no row matches.
    private fun position(rv: RecyclerView, id: Int) =
        (0 until rv.adapter!!.itemCount).first { rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(id) != null }

    /** Shows the banner page of the real item [i] and returns its view. */
    private fun bannerPage(banner: YouthBanner, i: Int): View {
        // Pager page i + 1 holds real item i, and false jumps there without a smooth scroll.
        banner.setCurrentItem(i + 1, false)
        // Idling the main looper for 100 ms lets the jump lay out before the holder is looked up.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // ViewPager2's first child is its internal RecyclerView; the holder at currentItem is the
        // page just shown, and !! fails if that page was not laid out.
        return (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem)!!.itemView
    }

    /** The banner items in order (getRealData takes a pager position: page 1 is item 0). */
    private fun bannerData(banner: YouthBanner) = banner.adapter.let { a -> (1..a.realCount).map { a.getRealData(it) } }

    @Test
    fun homeTabsComeFromTheServerAndAnItemOpensPlay() {
        val (home, rv) = home()
        // The seven labels must match the served tab order exactly.
        assertEquals(listOf("推荐", "电影", "剧集", "动漫", "短剧", "漫画", "小说"),
            all(home.binding.homeTab).filterIsInstance<KDColorMorphingTextTab>().map { it.text }.toList())
        // elementAt(2) takes the third label tab, so clicking it must select pager page 2.
        val tab = all(home.binding.homeTab).filterIsInstance<KDColorMorphingTextTab>().elementAt(2)
        // A positive height shows that the strip was laid out and not merely attached.
        assertTrue("the tab strip shows", home.binding.homeTab.isShown && tab.height > 0)
        tab.performClick()
        assertEquals(2, home.binding.homePager.currentItem)
        // The pager goes back to page 0, so rv, taken from the page that was resumed first, is on
        // screen again.
        home.binding.homePager.currentItem = 0
        assertTrue(texts(rv).containsAll(listOf("热播推荐", "示例影片一")))
        // Clicks the first row that holds an item view; clickItem returns the intent the click
        // started.
        val intent = clickItem(rv, position(rv, R.id.item), R.id.item, home.requireActivity())!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        // The check needs only a non-empty videoId and does not pin which item was clicked.
        assertTrue(intent.getStringExtra("videoId")!!.isNotEmpty())
    }

    @Test
    fun shortDramaEntryOpensShortActivityWithTheServersDramas() {
        val (home, rv) = home()
        // The short-drama entry is found through its ll_duanju view and clicked through that same
        // view.
        val intent = clickItem(rv, position(rv, R.id.ll_duanju), R.id.ll_duanju, home.requireActivity())!!
        assertEquals(ShortActivity::class.java.name, intent.component!!.className)
        // ShortActivity is opened with that intent and awaited until its own home_recycler lists a
        // served short-drama title.
        val short = open<ShortActivity>(intent) { a -> a.findViewById<RecyclerView>(R.id.home_recycler)?.let { texts(it).contains("示例短剧一") } == true }
        assertTrue(texts(short.findViewById<RecyclerView>(R.id.home_recycler)!!).containsAll(listOf("示例短剧一", "示例短剧二")))
    }

    @Test
    fun topBarOpensTheScreensOfTheCurrentTab() {
        val (home, _) = home()
        val b = home.binding
        // Advances the main looper 600 ms before each click, then returns the class of the next
        // started activity, or null when the click started none.
        fun tap(v: View): String? {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            v.performClick()
            return shadowOf(home.requireActivity()).nextStartedActivity?.component?.className
        }
        // Switches the home pager and idles 100 ms, because which top-bar views show depends on
        // the page.
        fun page(i: Int) { b.homePager.currentItem = i; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // On page 1, search, history and classify open the video screens, and the download icon is
        // hidden.
        page(1)
        assertEquals(listOf(SearchActivity::class.java.name, RecordActivity::class.java.name, ClassifyActivity::class.java.name),
            listOf(tap(b.llSearch), tap(b.ivHistory), tap(b.llClassify)))
        assertFalse(b.ivDown.isShown)
        // Page 0 shows the download icon but hides classify.
        page(0)
        assertEquals(DownActivity::class.java.name, tap(b.ivDown))
        assertFalse(b.llClassify.isShown)
        // Pages 5 and 6 are the comic and novel labels in the tab list above, and their search and
        // history buttons open their own screens.
        page(5)
        assertEquals(listOf(SearchComicActivity::class.java.name, ComicRecordActivity::class.java.name), listOf(tap(b.llSearch), tap(b.ivHistory)))
        page(6)
        assertEquals(listOf(SearchBookActivity::class.java.name, NovelActivity::class.java.name), listOf(tap(b.llSearch), tap(b.ivHistory)))
    }

    @Test
    fun resumeBarOpensTheLastWatchedVideoThenHides() {
        // Seeded before startMain with two watch records and one collect-only row. The resume bar
        // must pick 2001, the record with the larger createTime (2 over 1), even though the
        // collect row 3001 is newer at 3.
        BoxStoreHolder.videoDataBox().put(listOf(
            DBVideoData(videoId = "1002", title = "示例影片二", seriesName = "正片", createTime = 1, isRecord = true),
            DBVideoData(videoId = "2001", title = "示例剧集一", seriesName = "第2集", createTime = 2, isRecord = true),
            DBVideoData(videoId = "3001", title = "示例动漫一", seriesName = "第1集", createTime = 3, isCollect = true)))
        val main = startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        runner.run(5) { home.binding.llReal.isShown }
        // The bar text must begin with that record's title and series name.
        assertTrue(home.binding.tvReal.text.startsWith("上次看到：示例剧集一 第2集"))
        home.binding.llReal.performClick()
        val intent = shadowOf(main).nextStartedActivity!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("2001", intent.getStringExtra("videoId"))
        // After 7 s of looper time the bar still shows, and after 2 s more (9 s in total) it has
        // hidden, so it hides somewhere between those two points.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertTrue(home.binding.llReal.isShown)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(home.binding.llReal.isShown)
    }

    @Test
    fun tagRowOpensItsScreens() {
        val (home, rv) = home()
        // All five entries sit in the row found through ll_pk, so every click uses the same
        // position.
        val pos = position(rv, R.id.ll_pk)
        // Maps each id to the class name of the activity its click starts, or to null when none
        // starts.
        val opened = listOf(R.id.ll_pk, R.id.ll_rank, R.id.ll_short_video, R.id.ll_live, R.id.ll_share).map { clickItem(rv, pos, it, home.requireActivity())?.component?.className }
        // The activities are listed in the same order as the ids clicked above.
        assertEquals(listOf(NovelListActivity::class, RankActivity::class, ComicListActivity::class, LiveActivity::class, ShareActivity::class).map { it.java.name }, opened)
    }

    @Test
    fun bannerShowsTheServersBannersAndOpensPlay() {
        val (home, rv) = home()
        // The banner row is found through its banner_pager view, and !! fails if that row is not
        // laid out.
        val banner = rv.findViewHolderForAdapterPosition(position(rv, R.id.banner_pager))!!.itemView.findViewById<YouthBanner>(R.id.banner_pager)!!
        val data = bannerData(banner).map { it as Banner }
        // Type 1 items must carry these three titles in this order, and items of other types may
        // sit between them.
        assertEquals(listOf("示例影片一", "示例剧集一", "示例动漫一"), data.filter { it.type == 1 }.map { it.title })
        // i indexes all banner items, which is the index bannerPage takes.
        val i = data.indexOfFirst { it.title == "示例剧集一" }
        val page = bannerPage(banner, i)
        assertEquals("示例剧集一", page.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // Clicking the page of "示例剧集一" must start PlayActivity with that item's id, 2001.
        page.performClick()
        val intent = shadowOf(home.requireActivity()).nextStartedActivity!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertEquals("2001", intent.getStringExtra("videoId"))
    }

    @Test
    fun aWebPageBannerOpensItsAddress() {
        val main = startMain()
        val short = open<ShortActivity>(Intent(main, ShortActivity::class.java)) { a -> a.findViewById<RecyclerView>(R.id.home_recycler)?.let { texts(it).contains("示例短剧一") } == true }
        // ViewModelProvider with the same activity returns the HomeViewModel the screen already
        // uses, so setting its live data reaches the screen.
        val live = ViewModelProvider(short)[HomeViewModel::class.java].getHomeData()
        // A webpage banner pointing at a reserved .invalid host.
        val web = Banner(photoType = "webpage", banner_url = "https://example.invalid/page", title = "网页")
        // Builds a new HomeDataList in which the duanju entry is copied with only the web banner;
        // all other entries pass through unchanged.
        live.value = HomeDataList().apply { addAll(live.value!!.map { if (it.type == "duanju") it.copy(banners = listOf(web)) else it }) }
        val rv = short.findViewById<RecyclerView>(R.id.home_recycler)!!
        // Waits until row 0 is the rebuilt banner row.
        runner.run(5) { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.banner_pager) != null }
        val banner = rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<YouthBanner>(R.id.banner_pager)!!
        // indexOf finds the web banner by equality, and its page is clicked.
        bannerPage(banner, bannerData(banner).indexOf(web)).performClick()
        val intent = shadowOf(short).nextStartedActivity!!
        // A webpage banner starts an ACTION_VIEW intent for its banner_url, not PlayActivity.
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.invalid/page", intent.dataString)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPagesWithAnAdRow() {
        val (_, rv) = home()
        val adapter = rv.bindingAdapter
        // The model count of the first page, used to tell which models the next load appended.
        val before = adapter.modelCount
        // The in check relies on VideoData value equality, so a newly built title row can be
        // looked up.
        assertTrue("the first page's section title is a title row", VideoData(type = 0, spanCount = 6, title = "猜你喜欢") in adapter.models!!)
        // One large scroll reaches the end of the list and must trigger the next page.
        rv.scrollBy(0, 100000)
        runner.run(10) { adapter.modelCount > before }
        val added = adapter.models!!.drop(before).map { it as VideoData }
        assertEquals(VideoData(type = 0, spanCount = 6, title = "猜你喜欢"), added.first())
        // The appended page must hold these six type 3 items in this order.
        assertEquals(listOf("1001", "1002", "1003", "2001", "2002", "3001"), added.filter { it.type == 3 }.map { it.id })
        assertEquals(6, added.last().type)
        // 8 = 1 title row + 6 items + 1 ad row of type 6.
        assertEquals(8, added.size)
        // Each further scroll must add one more ad row: 2 after page 3 and 3 after page 4.
        for (page in 3..4) {
            rv.scrollBy(0, 100000)
            runner.run(10) { adapter.models!!.count { (it as VideoData).type == 6 } == page - 1 }
        }
        assertEquals("pages 2, 3 and 4 each end in an ad row", 3, adapter.models!!.count { (it as VideoData).type == 6 })
    }

    @Test
    fun aTagMissingFromTheHomeDataShowsEmpty() {
        // Before the app starts, every entry of type duanju is removed from the served JSON's home
        // array.
        serve { d -> d.getAsJsonArray("home").removeAll { it.asJsonObject.get("type").asString == "duanju" } }
        val main = startMain()
        // With no data for its tag, ShortActivity is awaited until the empty text shows anywhere
        // in its window.
        val short = open<ShortActivity>(Intent(main, ShortActivity::class.java)) { a -> texts(a.window.decorView).contains("暂无数据") }
        assertTrue(texts(short.window.decorView).contains("暂无数据"))
        // The activity must stay open instead of finishing, and its adapter must hold zero items.
        assertFalse(short.isFinishing)
        assertEquals(0, short.findViewById<RecyclerView>(R.id.home_recycler)!!.adapter!!.itemCount)
    }

    @Test
    fun comicAndNovelTabsShowTheirBannersAndSectionsWithoutAnErrorToast() {
        val (home, _) = home()
        // Page 5 must show "热门漫画" and page 6 "热门小说".
        for ((page, title) in listOf(5 to "热门漫画", 6 to "热门小说")) {
            home.binding.homePager.currentItem = page
            // The view of the resumed comic or novel fragment, or null until one of them is
            // resumed.
            fun shown() = home.childFragmentManager.fragments.firstOrNull { (it is ComicFragment || it is NovelFragment) && it.isResumed }?.view
            runner.run(10) { shown()?.let { texts(it).contains(title) } == true }
            val banner = shown()!!.findViewById<YouthBanner>(R.id.banner_home)!!
            // Picks the first banner of type 1, using the NGBean banner class that these tabs
            // bind.
            val i = bannerData(banner).indexOfFirst { (it as com.video.cotton.bean.NGBean.Banner).type == 1 }
            val image = bannerPage(banner, i).findViewById<ImageView>(R.id.iv_banner)!!
            // Waits until that page's image has a drawable.
            runner.run(5) { image.drawable != null }
            assertTrue(image.drawable != null)
            // The cast requires the fragment's root view to be a PageRefreshLayout, and its
            // autoLoadMore must be off.
            assertFalse("the one unpaged list loads no more", (shown() as com.drake.brv.PageRefreshLayout).autoLoadMore())
        }
        // Neither tab may have shown that toast text at any point during the test.
        assertFalse(ShadowToast.showedToast("RecyclerView has no BindingAdapter"))
    }
}
