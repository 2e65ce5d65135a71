package com.video.cotton.main

import androidx.recyclerview.widget.RecyclerView
import com.video.cotton.fragment.HomeChildFragment
import com.video.cotton.fragment.HomeFragment
import com.video.cotton.ui.PlayActivity
import com.video.cotton.ui.ShortActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

class HomeFeedTest : MainAreaTest() {
    private fun home(): Pair<HomeFragment, RecyclerView> {
        val main = startMain()
        popups(main).forEach { it.dismiss() }
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        runner.run(10) { home.fragments.isNotEmpty() && home.childFragmentManager.fragments.any { f -> (f.view?.findViewById<RecyclerView>(R.id.home_recycler)?.childCount ?: 0) > 0 } }
        val child = home.childFragmentManager.fragments.filterIsInstance<HomeChildFragment>().first { it.isResumed }
        return home to child.requireView().findViewById<RecyclerView>(R.id.home_recycler)!!
    }

    @Test
    fun homeTabsComeFromTheServerAndAnItemOpensPlay() {
        val (home, rv) = home()
        assertEquals(listOf("推荐", "电影", "剧集", "动漫", "短剧", "漫画", "小说"),
            all(home.binding.homeTab).filterIsInstance<KDColorMorphingTextTab>().map { it.text }.toList())
        assertTrue(texts(rv).containsAll(listOf("热播推荐", "示例影片一")))
        val pos = (0 until rv.adapter!!.itemCount).first { rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.view.View>(R.id.item) != null }
        val intent = clickItem(rv, pos, R.id.item, home.requireActivity())!!
        assertEquals(PlayActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("videoId")!!.isNotEmpty())
    }

    @Test
    fun shortDramaEntryOpensShortActivityWithTheServersDramas() {
        val (home, rv) = home()
        val pos = (0 until rv.adapter!!.itemCount).first { rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.view.View>(R.id.ll_duanju) != null }
        val intent = clickItem(rv, pos, R.id.ll_duanju, home.requireActivity())!!
        assertEquals(ShortActivity::class.java.name, intent.component!!.className)
        val short = open<ShortActivity>(intent) { a -> a.findViewById<RecyclerView>(R.id.home_recycler)?.let { texts(it).contains("示例短剧一") } == true }
        assertTrue(texts(short.findViewById<RecyclerView>(R.id.home_recycler)!!).containsAll(listOf("示例短剧一", "示例短剧二")))
    }
}
