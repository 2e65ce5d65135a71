/*
 * Shows a Kuaishou SDK content page full screen. It hides the status bar inside a coroutine scope,
 * then loads the page for a KsScene and places the page's fragment into fr_v_content.
 */
package com.video.cotton.fragment

import com.core.engine.base.EngineLazyFragment
import com.drake.net.utils.scope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.video.cotton.databinding.FragmentShortBinding
import com.wandou.plan.xczj.R

class ShortFragment : EngineLazyFragment<FragmentShortBinding>(R.layout.fragment_short) {

    override fun initView() {
        scope {
            ImmersionBar.with(this@ShortFragment, false).apply {
                hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                navigationBarColor(R.color.white)
                init()
            }
        }

        // 快手内容页广告位 ID
        val ksScene = KsScene.Builder(0L)
            .setBackUrl("ksad://returnback")
            .build()
        val mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(ksScene)
        // The commit runs synchronously and does not throw if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fr_v_content, mKsContentPage.fragment).commitNowAllowingStateLoss()
    }

}
