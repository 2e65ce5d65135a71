package com.video.cotton.ui

import android.text.Html
import com.bumptech.glide.g_2
import com.core.engine.base.EngineActivity
import com.drake.net.Get
import com.drake.net.utils.h
import com.video.cotton.App
import com.video.cotton.databinding.ActivityDisclaimerBinding
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import org.json.JSONObject
import titlebar.TitleBarClickListener

/**
 * 免责声明
 */
class DisclaimersActivity : EngineActivity<ActivityDisclaimerBinding>(R.layout.activity_disclaimer) {
    override fun initView() {
        binding.apply {
            initImmersionBarWithTitle(titleBar)
            titleBar.b(object : TitleBarClickListener() {
                override fun onLeftClick() {
                    finish()
                }
            })
            h {
                // Only the first configured host is queried; no other host is tried.
                val url = "${Api.getHosts()[0]}/api/Common/Article"
                val response = Get<String>(url) {
                    param("id", "2")
                }.await()
                // JSONObject throws if the body is not a JSON object, while optString gives an
                // empty string when "data" is absent.
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")
                App.getContext()
                // The content is rendered as HTML after g_2.d processes it with the base URL.
                tvContent.text = Html.fromHtml(g_2.d(data, Api.getBaseUrl()))
            }
        }
    }

}
