/*
 * Runs the novel reading screen: a page view driven by a PageLoader, a chapter drawer, top and
 * bottom menus, and coloring by night mode or the stored page style. initView registers battery
 * and time broadcasts that redraw the page, sets up the drawer adapter, and observes the sticky
 * DBBook event and refreshed chapter lists. It also pads the menus around the system bars and
 * starts a timed interstitial request. pageLoader stays null until assigned, and bindMenu must be
 * given a loader before the menu buttons and page taps act. chapterList, pendingChapterTitle and
 * sourceUrl are shared fields written by PageLoaderListener, and back press saves the reading
 * position into the book's DBBook box before finishing.
 */
package com.video.cotton.ui.novel.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.SeekBar
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.video.cotton.App
import androidx.lifecycle.ViewModelProvider
import com.lanrorex.novel.page.ChapterCache
import com.lanrorex.novel.page.PageView
import ads.AdManager
import com.core.engine.base.EngineActivity
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.logcat.LogCat
import com.drake.net.time.Interval
import com.drake.tooltip.toast
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lanrorex.novel.bean.NovelBean
import com.lanrorex.novel.bean.NovelTxtChapter
import com.lanrorex.novel.databinding.ReadChapterItemBinding
import com.lanrorex.novel.dialog.ReadSettingPopup
import com.lanrorex.novel.page.PageLoader
import com.video.cotton.bean.novel.DBBook
import com.video.cotton.databinding.ActivityNovelReadBinding
import com.video.cotton.model.Api
import com.video.cotton.model.novel.AppConstant
import com.video.cotton.ui.novel.read.dialog.ChangeNovelPopup
import com.video.cotton.ui.novel.read.dialog.SourceViewModel
import com.wandou.plan.xczj.R
import app.readutils.setBackgroundColorRes
import app.readutils.setImageTint
import app.readutils.setTextColorRes
import app.readutils.setTopDrawableTint
import setting.ReadSettingManager
import app.data.BoxStoreHolder
import ui.text.TextUtils2
import java.util.concurrent.TimeUnit

class NovelReadActivity : EngineActivity<ActivityNovelReadBinding>(R.layout.activity_novel_read) {

    /**
     * Null until assigned and again after onDestroy; the uses in this file go through ?. or let,
     * so broadcasts, the settings popup and back press skip the loader while it is null.
     */
    var pageLoader: PageLoader? = null
    /**
     * The four slide animations are loaded on the first toggleMenu call; slideTopIn being null
     * marks that none are loaded yet.
     */
    private var slideTopIn: Animation? = null
    private var slideTopOut: Animation? = null
    private var slideBottomIn: Animation? = null
    private var slideBottomOut: Animation? = null

    companion object {

        /**
         * Colors the navigation bar with the menu background, then calls toggleMenu(false). That
         * collapses the menu, which is open when the settings button is tapped, without hiding the
         * system bars. The popup is shown only if a loader exists. Its first callback applies a
         * newly picked style through applyPageStyle and its second hides the system bars.
         */
        fun showReadSettingPopup(activity: NovelReadActivity) {
            ImmersionBar.with(activity)
                .navigationBarColor(R.color.read_menu_bg)
                .init()
            activity.toggleMenu(false)
            val loader = activity.pageLoader
            if (loader != null) {
                XPopup.Builder(activity.appCompatActivity)
                    .asCustom(
                        ReadSettingPopup(
                            activity.appCompatActivity,
                            loader,
                            { bgRes, menuBgRes, fontRes ->
                                activity.applyPageStyle(bgRes, menuBgRes, fontRes)
                            },
                            { activity.hideBars() }
                        ))
                    .show()
            }
        }
    }

    /**
     * Cached copy of the stored night setting; updateNightModeUi re-reads it, so between calls it
     * can lag the setting.
     */
    private var isNightMode = false
    var isFullScreen = false

    /**
     * Resource ids for the drawer rows, copied from the stored page style in applyPageStyle; a
     * value of 0 makes onBind fall back to fixed resources.
     */
    private var currentChapterColor = 0
    private var normalChapterColor = 0
    private var lockedChapterColor = 0
    private var lineColor = 0
    /**
     * Row index that gets the current-chapter mark and color, set through setCurrentChapter.
     */
    private var currentChapterIndex = 0

    /**
     * Model handed to the source-change popup; in this file its bookChapterList is cleared and
     * refilled before each pageLoader.refreshChapterList call.
     */
    val novelBean: NovelBean by lazy {

        NovelBean()
    }

    val readViewModel: ReadViewModel by lazy {
        ViewModelProvider(this)[ReadViewModel::class.java]
    }

    private val mSettingManager by lazy {
        ReadSettingManager.getInstance()
    }

    /**
     * Read once, for the first coloring in initView; applyPageStyle and updateNightModeUi fetch
     * the style again instead of using this copy.
     */
    private val pageStyle by lazy {
        mSettingManager.getPageStyle()
    }

    /** Counts down novelCTime seconds of reading, then asks for an interstitial (off when 0). */
    private val internal: Interval by lazy {
        // Started from onResume and restarted after each interstitial attempt in the finish
        // callback set in initView.
        Interval(0, 1, TimeUnit.SECONDS, Api.novelCTime)
    }

    /**
     * Book entity being read; replaced by changeSource on a whole-book switch and written to the
     * store on back press.
     */
    var book: DBBook = DBBook()
    /**
     * Chapters as last delivered to PageLoaderListener.onChaptersLoaded; also the drawer's models.
     */
    var chapterList: List<NovelTxtChapter> = ArrayList()
    /**
     * Title of the chapter last opened; when a new list arrives, onChaptersLoaded reopens the
     * chapter with this title, or chapter 0 if none matches.
     */
    var pendingChapterTitle: String = ""
    /**
     * Link of the current chapter; ivEnd opens it only when it starts with http.
     */
    var sourceUrl: String = ""

    /**
     * Redraws the current page on each battery change and minute tick, unless a page-turn
     * animation is running.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
                // A missing level extra is read as 0.
                val level = intent.getIntExtra("level", 0)
                pageLoader?.let {
                    it.batteryLevel = level
                    // isRunning != true also treats a null animation as not running, so the page
                    // is redrawn then.
                    if (it.pageView!!.pageAnimation?.isRunning != true) {
                        it.pageView!!.drawCurrentPage(true)
                    }
                }
            } else if (intent.action == Intent.ACTION_TIME_TICK) {
                pageLoader?.let {
                    if (it.pageView!!.pageAnimation?.isRunning != true) {
                        it.pageView!!.drawCurrentPage(true)
                    }
                }
            }
        }
    }

    private val sourceViewModel: SourceViewModel by lazy {
        ViewModelProvider(this)[SourceViewModel::class.java]
    }

    override fun initView() {
        isNightMode = mSettingManager.isNightMode()

        // 注册电池和时间广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level as soon as it
        // is registered; onDestroy unregisters it.
        registerReceiver(mReceiver, intentFilter)

        binding.apply {

            setSourceText("")

            // Locked closed so a swipe cannot open the chapter drawer; readTvCategory opens it by
            // code.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.isFocusableInTouchMode = false

            // Tapping a drawer row closes the drawer and sends the loader to the row's pos value,
            // not to its row index.
            readRecycler.grid().setup {
                addType<NovelTxtChapter>(R.layout.read_chapter_item)
                onClick(com.wandou.plan.xczj.R.id.item) {
                    val catalogItem: NovelTxtChapter = getModel()
                    drawerLayout.closeDrawer(GravityCompat.START)
                    pageLoader?.skipToChapter(catalogItem.pos)
                }
                onBind {
                    with(getBinding<ReadChapterItemBinding>()) {
                        val catalogItem: NovelTxtChapter = getModel()
                        line.setBackgroundColorRes(lineColor)
                        if (currentChapterIndex==modelPosition){
                            currentMark.visibility = View.VISIBLE
                        }else{
                            currentMark.visibility = View.GONE
                        }
                        val w = when {
                            // A color of 0 means the page style set none, so a fixed resource is
                            // used. Current chapter first, then chapters with a non-empty id that
                            // whose text is cached, else the locked color.
                            currentChapterIndex==modelPosition -> currentChapterColor.takeIf { it != 0 } ?: 2131099723
                            catalogItem.id.isNotEmpty() && ChapterCache.isCached(catalogItem.bookId, catalogItem.id) -> normalChapterColor.takeIf { it != 0 } ?: 2131099648
                            else -> lockedChapterColor.takeIf { it != 0 } ?: R.color.textColor
                        }
                        tvTitle.setTextColorRes(w)
                    }
                }
            }

            // Sticky observation delivers the last posted DBBook even when it was posted before
            // this screen existed; NovelReadObserver handles it for this activity.
            LiveEventBus.get(DBBook::class.java).observeSticky(this@NovelReadActivity, NovelReadObserver(this@NovelReadActivity))

            // An empty list still replaces the current chapters before the loader refreshes; only
            // the toast differs.
            readViewModel.chapterList.observe(this@NovelReadActivity) {

                novelBean.bookChapterList.clear()
                novelBean.bookChapterList.addAll(it)

                if (it.isEmpty()) {
                    toast("刷新内容失败")
                } else {
                    toast("刷新内容成功")
                }

                pageLoader?.refreshChapterList()

            }

            // Reading starts with the system bars hidden; toggleMenu shows them again together
            // with the menu.
            hideBars()

            // Also colors the page, since updateNightModeUi ends in applyPageStyle.
            updateNightModeUi()

            // Pads the top bar by the system status_bar_height dimension.
            val statusBarResources = App.getContext().resources
            readBarBack.setPadding(
                0,
                statusBarResources.getDimensionPixelSize(statusBarResources.getIdentifier("status_bar_height", "dimen", "android")),
                0,
                0
            )

            // The bottom menu is padded by the navigation bar height only when a bar is present.
            // config_showNavigationBar gives the default, and the qemu.hw.mainkeys system
            // property, read by reflection on android.os.SystemProperties, can override it.
            val navResources = App.getContext().resources
            val navigationBarId = navResources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarHeight = if (navigationBarId > 0) {
                val configResources = App.getContext().resources
                val showNavigationBarId = configResources.getIdentifier("config_showNavigationBar", "bool", "android")
                val showNavigationBar = if (showNavigationBarId > 0) configResources.getBoolean(showNavigationBarId) else false
                // qemu.hw.mainkeys 可覆盖系统的导航栏配置
                val hasNavigationBar = try {
                    val systemProperties = Class.forName("android.os.SystemProperties")
                    // "1" gives no bar and "0" gives a bar; null or any other value keeps the
                    // config answer.
                    when (systemProperties.getMethod("get", String::class.java)
                        .invoke(systemProperties, "qemu.hw.mainkeys") as String?) {
                        "1" -> false
                        "0" -> true
                        else -> showNavigationBar
                    }
                } catch (e: Exception) {
                    // Any reflection failure falls back to the config answer.
                    showNavigationBar
                }
                // Example: config true with the property "1" gives a padding of 0.
                if (hasNavigationBar) navResources.getDimensionPixelSize(navigationBarId) else 0
            } else {
                0
            }
            readLlBottomMenu.setPadding(0, 0, 0, navigationBarHeight)

            // Night mode uses the fixed night resources, otherwise the stored style's colors.
            if (isNightMode) {
                applyPageStyle(R.color.read_bg_night, R.color.read_menu_bg_night, R.color.read_menu_font_night)
            } else {
                applyPageStyle(pageStyle.bgColor, pageStyle.menuBgColor, pageStyle.fontColor)
            }

            // Each tick only logs the current count.
            internal.subscribe {
                LogCat.e("请求插屏:$it")
            }

            // When the countdown ends an interstitial is requested. The timer restarts only if the
            // ad was shown or at least attempted; otherwise it stays finished until the next
            // onResume.
            internal.finish {
                LogCat.e("请求插屏")
                AdManager(activityRef).showInterstitial(Api.interstitial) { attempted, show, _ ->
                    if (show || attempted) {
                        internal.resume()
                        internal.start()
                    }
                }
            }

            // Back clears AppConstant.entries and asks the loader for its record. The record
            // callback copies chapter, page, book URL and progress into book, stamps the current
            // time and puts the entity into the DBBook box. finish() is called right after
            // saveRecord.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppConstant.entries.clear()
                    pageLoader?.saveRecord {
                        with(book) {
                            chapterPos = it.chapter
                            pagePos = it.pagePos
                            bookUrl = it.bookUrl
                            readChapter = it.readPro
                            time = System.currentTimeMillis()
                        }
                        BoxStoreHolder.boxStore!!.boxFor(DBBook::class.java).put(book)
                    }
                    finish()
                }
            })

        }
    }

    /**
     * Shows the source-change popup. A null newBook switches only the current chapter: the chapter
     * at novelBean.chapter gets the new link and an id from md5Short of it, chapterList is copied
     * into novelBean, and the loader reopens that chapter. A non-null newBook replaces the whole
     * book: the loader is marked unprepared and reset, novelBean takes the new URL and source
     * name, its chapter list is rebuilt from the book, and the loader refreshes.
     */
    fun changeSource() {
        XPopup.Builder(appCompatActivity)
            .asCustom(
                ChangeNovelPopup(appCompatActivity, sourceViewModel, novelBean) { url, newBook ->
                    if (newBook == null) {
                        if (chapterList.size > 0) {
                            val index = novelBean.chapter
                            val bookChapter = chapterList[index]
                            // The chapter object is changed in place, so the entry in chapterList
                            // carries the new link and id too.
                            val bean = bookChapter
                            bean.link = url
                            // If md5Short yields null the id is empty, and onBind then shows that
                            // chapter in the locked color.
                            bean.id = TextUtils2.md5Short(bean.link) ?: ""
                            novelBean.bookChapterList = chapterList.toMutableList()
                            LogCat.e("切换章节：$url--${bean.title}")
                            pageLoader?.skipToChapter(chapterList[index].pos)
                        }
                    } else {
                        book = newBook
                        pageLoader?.let {
                            it.isPrepared = false
                            it.reset()
                        }
                        novelBean.bookUrl = book.bookUrl
                        novelBean.sourceName = book.sourceName
                        LogCat.e("切换全本：${book.bookUrl}--${book.sourceName}")
                        fillChapterList(book)
                        pageLoader?.refreshChapterList()
                    }
                }).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered before pageLoader is cleared.
        unregisterReceiver(mReceiver)
        pageLoader = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the resume() and start() calls in onResume.
        internal.pause()
    }

    /**
     * The timer runs only when novelCTime is positive; resume and start together bring it back
     * after onPause.
     */
    override fun onResume() {
        super.onResume()
        if (Api.novelCTime > 0) {
            internal.resume()
            internal.start()
        }

    }

    /**
     * Colors the background, both menus, the chapter buttons, the title and the page tip from the
     * given resources, and tints the icons with fontRes. The drawer colors come from the stored
     * page style rather than from the arguments, so in night mode the drawer keeps the style's
     * colors. Re-setting the models lets the rows pick up the new colors when bound.
     */
    private fun applyPageStyle(bgRes: Int, menuBgRes: Int, fontRes: Int) {
        with(binding) {

            relBack.setBackgroundColorRes(bgRes)

            readBarBack.setBackgroundColorRes(menuBgRes)

            readLlBottomMenu.setBackgroundColorRes(menuBgRes)

            readTvNextChapter.setTextColorRes(fontRes)
            readTvPreChapter.setTextColorRes(fontRes)

            readTitle.setTextColorRes(fontRes)

            readTvPageTip.setTextColorRes(fontRes)

            readTvPageTip.setBackgroundColorRes(menuBgRes)

        }
        val pageStyle = mSettingManager.getPageStyle()
        // Runs pending data-binding updates at once instead of waiting for the next frame.
        binding.executePendingBindings()

        binding.apply {

            currentChapterColor = pageStyle.currentColor
            normalChapterColor = pageStyle.normalColor
            lockedChapterColor = pageStyle.lockedColor
            lineColor = pageStyle.normalColor
            readRecycler.bindingAdapter.models = chapterList

            ivEnd.setImageTint(2131689640, fontRes)

            readTvCategory.setTopDrawableTint(2131689560, fontRes)

            readTvChange.setTopDrawableTint(2131689561, fontRes)

            // The toggle icon follows isNightMode, so callers must refresh isNightMode before
            // calling here, as updateNightModeUi does.
            if (isNightMode) {
                readTvNightMode.setTopDrawableTint(2131689563, fontRes)
            } else {
                readTvNightMode.setTopDrawableTint(2131689564, fontRes)
            }

            readTvSetting.setTopDrawableTint(2131689562, fontRes)

            readBack.setImageTint(2131689635, fontRes)
        }

    }

    /**
     * Rebuilds novelBean.bookChapterList from the book's stored chapters, mapping chapterId, url,
     * title and index into NovelTxtChapter objects with the book's id. chapterList is left as it
     * is; it changes when the loader reports chapters.
     */
    fun fillChapterList(book: DBBook) {
        novelBean.bookChapterList.clear()

        for (c in book.chapters) {
            val chapter = NovelTxtChapter().apply {
                bookId = book.bookId
                id = c.chapterId
                link = c.url
                title = c.title
                pos = c.index
            }
            novelBean.bookChapterList.add(chapter)
        }

    }

    /** Wires the page view, the progress bar and the menu buttons to [loader]. */
    fun bindMenu(loader: PageLoader) {
        with(binding) {
            readSbChapterProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Shows the 1-based page and count while dragging: progress 4 on a bar with
                    // max 9 shows 5/10.
                    if (fromUser) readTvPageTip.apply { visibility = View.VISIBLE; text = "${progress + 1}/${seekBar.max + 1}" }
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    readTvPageTip.visibility = View.GONE
                    // The page jump happens only on release, using the 0-based progress.
                    loader.skipToPage(seekBar.progress)
                }
            })
            readPvPage.setTouchListener(object : PageView.TouchListener {
                // Page turns are blocked while the menu is shown; a tap then only hides it.
                override fun onTouch(): Boolean {
                    if (readBarBack.visibility == View.VISIBLE) {
                        toggleMenu(true)
                        return false
                    }
                    return true
                }
                // A tap in the page's center toggles the menu.
                override fun center() = toggleMenu(true)
            })
            // skipPreChapter and skipNextChapter return false when no chapter is left in that
            // direction, which triggers the toast.
            readTvPreChapter.setOnClickListener { if (!loader.skipPreChapter()) toast("已经是第一章了") }
            readTvNextChapter.setOnClickListener { if (!loader.skipNextChapter()) toast("已经是最后一章了") }
            // Closes the menu, scrolls the drawer to the loader's chapterPos, then opens it.
            readTvCategory.setOnClickListener {
                toggleMenu(true)
                readRecycler.scrollToPosition(loader.chapterPos)
                drawerLayout.openDrawer(GravityCompat.START)
            }
            readTvChange.setOnClickListener { toggleMenu(true); changeSource() }
            readTvNightMode.setOnClickListener {
                // Flips the stored setting, calls setRefreshPage(false) on the loader, then lets
                // updateNightModeUi re-read the setting and recolor.
                mSettingManager.setNightMode(!isNightMode)
                loader.setRefreshPage(false)
                updateNightModeUi()
            }
            readTvSetting.setOnClickListener { showReadSettingPopup(this@NovelReadActivity) }
            readBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Opens the chapter's original page in the browser.
            ivEnd.setOnClickListener {
                if (sourceUrl.startsWith("http")) runCatching { startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(sourceUrl))) }
            }
        }
    }

    /**
     * Moves the current-chapter mark; re-setting the models lets the rows show the new index when
     * bound.
     */
    fun setCurrentChapter(index: Int) {
        currentChapterIndex = index

        binding.readRecycler.bindingAdapter.models = chapterList
    }

    /**
     * Chooses by the top bar's visibility. Hiding slides both menus out, hides the page tip and
     * hides the system bars only when hide is true. Showing slides them in, shows the system bars
     * over a transparent navigation bar and reapplies the colors. hide is ignored when showing, so
     * toggleMenu(false) opens a closed menu.
     */
    fun toggleMenu(hide: Boolean) {
        if (slideTopIn == null) {
            slideTopIn = AnimationUtils.loadAnimation(this, R.anim.slide_top_in)
            slideTopOut = AnimationUtils.loadAnimation(this, R.anim.slide_top_out)
            slideBottomIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
            slideBottomOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)

            // Only the out animations are shortened, to 200 ms.
            slideTopOut?.duration = 200
            slideBottomOut?.duration = 200
        }

        with(binding) {
            if (readBarBack.visibility == View.VISIBLE) {
                readBarBack.startAnimation(slideTopOut)
                readBarBack.visibility = View.GONE

                readLlBottomMenu.startAnimation(slideBottomOut)
                readLlBottomMenu.visibility = View.GONE

                readTvPageTip.visibility = View.GONE

                if (hide) hideBars()
            } else {
                readBarBack.visibility = View.VISIBLE
                readBarBack.startAnimation(slideTopIn)

                readLlBottomMenu.visibility = View.VISIBLE
                readLlBottomMenu.startAnimation(slideBottomIn)

                ImmersionBar.with(this@NovelReadActivity)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .transparentNavigationBar()
                    .init()


                updateNightModeUi()
            }

        }

    }

    /**
     * Re-reads the night setting before updating the toggle's label and icon. Colors come from the
     * fixed night resources in night mode, otherwise from the stored page style.
     */
    private fun updateNightModeUi() {
        isNightMode = mSettingManager.isNightMode()
        with(binding) {
            if (isNightMode) {
                readTvNightMode.text = resources.getString(R.string.mode_morning)
                val drawable = ContextCompat.getDrawable(readTvNightMode.context, 2131689563)
                readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            } else {
                readTvNightMode.text = resources.getString(R.string.mode_night)
                val drawable = ContextCompat.getDrawable(readTvNightMode.context, 2131689564)
                readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            }
        }
        if (isNightMode) {
            applyPageStyle(R.color.read_bg_night, R.color.read_menu_bg_night, R.color.read_menu_font_night)
        } else {
            val style = mSettingManager.getPageStyle()
            applyPageStyle(style.bgColor, style.menuBgColor, style.fontColor)
        }
    }

    /**
     * Hides the status and navigation bars with a transparent navigation bar; called at start,
     * when the menu closes with hide true, and from the settings popup.
     */
    private fun hideBars() {
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentNavigationBar()
            .init()
    }

}
