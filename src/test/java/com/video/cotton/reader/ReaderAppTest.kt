package com.video.cotton.reader

import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.video.cotton.AppTest
import com.video.cotton.MainActivity
import com.video.cotton.model.Api
import com.video.cotton.ui.novel.NovelActivity
import com.video.cotton.ui.novel.read.NovelReadActivity
import com.wandou.plan.xczj.R
import org.junit.After
import org.junit.Before

/** The reader area's tests: the app started to its main screen, and the steps they share. */
abstract class ReaderAppTest : AppTest() {
    @Before
    fun startApp() {
        Api.isPrivacy = false
        runner.launchApp()
        runner.run(20) { it is MainActivity }
    }

    /** Ends the screens this test opened, as leaving the app would, so none hears the next test's events. */
    @After
    fun endScreens() {
        for (c in runner.controllers.reversed()) runCatching {
            val state = (c.get() as LifecycleOwner).lifecycle.currentState
            if (state == Lifecycle.State.RESUMED) c.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
            if (!c.get().isDestroyed) c.destroy()
        }
    }

    protected fun rv(id: Int): RecyclerView = runner.current!!.findViewById(id)!!
    protected fun count(id: Int) = runner.current?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
    protected fun click(id: Int) = runner.current!!.findViewById<View>(id)!!.performClick()

    /** Lays out [id]'s list and clicks the view [click] of its item [pos]. */
    protected fun clickItem(id: Int, pos: Int, click: Int) {
        val list = rv(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val item = list.findViewHolderForAdapterPosition(pos)!!.itemView
        (if (item.id == click) item else item.findViewById(click))!!.performClick()
    }

    protected fun pageText(a: Any?) = (a as? NovelReadActivity)?.pageLoader?.mCurPage?.lines?.joinToString("").orEmpty()
    protected fun reader() = runner.current as NovelReadActivity

    /** Opens the first book of the shelf in the reader (the reward day earned today opens it). */
    protected fun openFromShelf(until: (Any?) -> Boolean) {
        runner.launch(Intent(runner.current, NovelActivity::class.java))
        runner.run(10) { count(R.id.recycler_novel) == 1 }
        Api.mgTime = System.currentTimeMillis()
        clickItem(R.id.recycler_novel, 0, R.id.item)
        runner.run(20) { it is NovelReadActivity && until(it) }
    }
}
