/*
 * Shows two tabbed pages, MindFragment and SystemFragment, in a ViewPager2 and drives one shared
 * bottom bar from whichever page is showing. LocalViewModel publishes one LocalBean per page
 * through two LiveData streams. The activity caches the latest bean of each and passes it to
 * setLocalBean only while that page is current, and a page change passes the cached one. The
 * select and add buttons, and back navigation, choose their view model calls by currentPage.
 */
package com.video.cotton.ui.novel.local

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.listener.throttleClick
import androidx.lifecycle.ViewModelProvider
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.core.engine.base.EngineActivity
import com.core.engine.base.createFragmentAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.video.cotton.bean.novel.LocalBean
import com.video.cotton.databinding.ActivityLocalBinding
import com.wandou.plan.xczj.R

class LocalActivity :
    EngineActivity<ActivityLocalBinding>(R.layout.activity_local) {

    companion object{
        const val MIND_PAGE = 0
    }

    /**
     * Scoped to this activity and created on first access inside initView.
     */
    val localViewModel by lazy { ViewModelProvider(this)[LocalViewModel::class.java] }

    val mindFragment by lazy {
        MindFragment()
    }
    val systemFragment by lazy {
        SystemFragment()
    }


    /**
     * Page index: 0 is the mind page, 1 the system page. Only onPageSelected changes it, and the
     * observers, buttons and back handler read it.
     */
    private var currentPage = 0
    /**
     * Both beans stay default LocalBean objects until the view model emits, so switching pages
     * before data arrives passes an empty bean.
     */
    private var mindBean = LocalBean()
    private var systemBean = LocalBean()

    override fun initView() {
        binding.run {
            initImmersionBarWithTitle(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            // Fragment order must match the tab names and the indexes 0 and 1 used below.
            val list = ArrayList<Fragment>().apply {
                add(mindFragment)
                add(systemFragment)
            }
            val names = ArrayList<String>().apply {
                add(resources.getString(R.string.mind))
                add(resources.getString(R.string.system))
            }
            viewPager.run {
                adapter = createFragmentAdapter(this@LocalActivity, list)
            }
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = names[position]
            }.run {
                attach()
            }

            // If the system page is showing when a scan result arrives, the bean is only stored
            // and is shown once the user returns to page 0.
            localViewModel.scanLocalBean.observe(activity) {
                mindBean = it
                if (currentPage == MIND_PAGE) setLocalBean(mindBean)
            }

            localViewModel.sysLocalBean.observe(activity) {
                systemBean = it
                if (currentPage == 1) setLocalBean(systemBean)
            }


            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    // Positions other than 0 and 1 change currentPage but set no bean.
                    when (position) {
                        MIND_PAGE -> {
                            setLocalBean(mindBean)
                        }

                        1 -> {
                            setLocalBean(systemBean)
                        }
                    }
                }
            })

            localSel.throttleClick {
                // The label decides the flag: true when it equals video_sel_all, false for any
                // other text.
                val book = localSel.text.toString()
                when (currentPage) {
                    MIND_PAGE -> {
                        // The label offers select-all when it reads video_sel_all.
                        localViewModel.selCtrl(book == resources.getString(R.string.video_sel_all))
                    }

                    1 -> {
                        localViewModel.selSysCtrl(book == resources.getString(R.string.video_sel_all))

                    }
                }
            }
            tvAdd.throttleClick {
                when (currentPage) {
                    MIND_PAGE -> {
                        // The second argument names the page. After saving, the mind page
                        // refreshes its file path and the system page reloads its text list.
                        localViewModel.saveCheckedBooks(mindBean, 0)
                        localViewModel.freshFilePath()
                    }

                    1 -> {
                        localViewModel.saveCheckedBooks(systemBean, 1)
                        localViewModel.getTextList()
                    }
                }


            }

            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is intercepted only on the system page after a scan, and posting 1
                    // leaves the handling to observers of localBack. Every other case closes the
                    // activity.
                    if (localViewModel.scanned && currentPage == 1) {
                        //系统
                        localViewModel.localBack.postValue(1)
                    } else {
                        finish()
                    }
                }
            })
        }

    }
}
