/*
 * Hosts a ShareFragment with the argument isShow set to true in the fr_comic container and adds
 * nothing else.
 */
package com.video.cotton.ui

import com.core.engine.base.EngineActivity
import com.drake.serialize.intent.withArguments
import com.video.cotton.databinding.ActivityShareBinding
import com.video.cotton.fragment.ShareFragment
import com.wandou.plan.xczj.R

class ShareActivity : EngineActivity<ActivityShareBinding>(R.layout.activity_share) {

    override fun initView() {
        binding.run {
            // Skipped when the container already holds a fragment, as after recreation.
            if (supportFragmentManager.findFragmentById(R.id.fr_comic) == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fr_comic, ShareFragment().withArguments("isShow" to true)).commitNow()
            }
        }
    }

}
