/*
 * Builds the four-tab main screen and runs the entry checks. initView wires a ViewPager2 of
 * fragments to a KDTabLayout so that only the tabs switch pages, and routes back to an exit popup.
 * initData then starts the share config fetch and the update check, and may show the notice and an
 * interstitial ad, which onDestroy releases.
 */
package com.video.cotton

import ads.AdManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.core.engine.base.EngineActivity
import com.core.engine.base.createFragmentAdapter
import com.lxj.xpopup.XPopup
import com.video.cotton.databinding.ActivityMainBinding
import com.video.cotton.fragment.FindFragment
import com.video.cotton.fragment.HomeFragment
import com.video.cotton.fragment.MineFragment
import com.video.cotton.fragment.ShortFragment
import com.video.cotton.model.Api
import com.video.cotton.ui.MainViewModel
import com.video.cotton.weight.ExitPopup
import com.video.cotton.weight.NoticePopup
import com.video.cotton.weight.UpdatePopup
import com.wandou.plan.xczj.R
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

/**
 * The main screen: home, find (live cards and topics), short dramas and mine as bottom tabs; the
 * share config, update check, notice and interstitial on entry; back asks before leaving.
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    private val mainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    private val adManager by lazy { AdManager(getActivityRef()) }
    /**
     * Tab titles, in the same order as the fragments in initView.
     */
    private val titles = arrayOf("首页", "发现", "短剧", "我的")

    override fun initView() {
        val fragments = listOf(HomeFragment(), FindFragment(), ShortFragment(), MineFragment())
        // Swiping is off, so pages change only through the tabs.
        binding.mainPager.isUserInputEnabled = false
        // Keeps all four fragments alive off screen, so switching tabs does not recreate them.
        binding.mainPager.offscreenPageLimit = fragments.size
        binding.mainPager.adapter = createFragmentAdapter(this, fragments)
        binding.mainTab.tabMode = KDTabLayout.TAB_MODE_SPREAD
        binding.mainTab.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount() = titles.size
            override fun createTab(position: Int) = KDColorMorphingTextTab(this@MainActivity, titles[position]).apply {
                setSelectedTextColor(ContextCompat.getColor(this@MainActivity, R.color.main_color))
                setNormalTextColor(ContextCompat.getColor(this@MainActivity, R.color.text_color_minor))
            }
        })
        binding.mainTab.setViewPager2(binding.mainPager)
        // This callback is always enabled, so back never closes the activity directly and
        // ExitPopup is shown instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                XPopup.Builder(this@MainActivity).asCustom(ExitPopup(this@MainActivity)).show()
            }
        })
    }

    override fun initData() {
        mainViewModel.fetchShareConfig()
        // The observer is registered before checkUpdate starts, and it shows UpdatePopup with each
        // value the update check posts.
        mainViewModel.getUpdateLive().observe(this) {
            XPopup.Builder(this).asCustom(UpdatePopup(this, it)).show()
        }
        mainViewModel.checkUpdate()
        // Shown once per notice id: NoticePopup stores the id when it is confirmed.
        if (MainViewModel.noticeEnabled && MainViewModel.notice.notice_id != Api.noticeId) {
            XPopup.Builder(this).asCustom(NoticePopup(this, MainViewModel.notice)).show()
        }
        // The interstitial uses the ad id from Api and is shown only when MainViewModel's flag is
        // on.
        if (MainViewModel.plugInAdsEnabled) {
            adManager.showInterstitial(Api.interstitial)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AdManager, which is lazy, so this call creates it if it was never used.
        adManager.destroy()
    }
}
