/*
 * Shows a disclaimer screen: it fetches an article from the first API host, deciphers its text and
 * renders it as HTML in the content view.
 */
package com.video.cotton.ui

import android.text.Html
import app.util.Cipher
import com.core.engine.base.EngineActivity
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.video.cotton.databinding.ActivityDisclaimerBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import org.json.JSONObject

/**
 * 免责声明
 */
class DisclaimersActivity : EngineActivity<ActivityDisclaimerBinding>(R.layout.activity_disclaimer) {
    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                // Tapping the title bar's left button closes the screen.
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
            // scopeNetLife runs the request in a coroutine tied to this activity's lifecycle, so
            // it is cancelled when the screen is destroyed.
            scopeNetLife {
                // Only the first entry of hostList is used, with article id 2 as the query
                // parameter.
                val url = "${Api.hostList[0]}/api/Common/Article"
                val response = Get<String>(url) {
                    param("id", "2")
                }.await()
                val jsonObject = JSONObject(response)
                // optString returns an empty string instead of throwing when the data key is
                // absent.
                val data = jsonObject.optString("data")
                // The content is rendered as HTML once deciphered under the config key.
                tvContent.text = Html.fromHtml(Cipher.decrypt(data, Api.jKey), Html.FROM_HTML_MODE_COMPACT)
            }
        }
    }

}
