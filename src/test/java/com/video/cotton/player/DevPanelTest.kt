/*
 * Opens the dev panel from bt_debug on a playing details screen and clicks each section button. It
 * then checks that the panel shows the served domain, Api.jKey, the request address and a 200
 * status, and that the close button removes the panel.
 */
package com.video.cotton.player

import android.widget.Button
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** The details screen's dev panel: domains, current domain, key, last request and response. */
class DevPanelTest : PlayScreenTest() {
    @Test
    fun devPanelShowsDomainsKeyAndLastExchange() {
        val a = open("1001")
        a.findViewById<android.view.View>(R.id.bt_debug)!!.performClick()
        runner.run(2) { a.all().any { it is Button && it.text == "加密key" } }
        for (name in listOf("域名列表", "当前域名", "加密key", "请求数据", "响应数据"))
            a.all().filterIsInstance<Button>().first { it.text == name }.performClick()
        runner.run(2) { a.hasText("状态码:") }
        // Domains are listed one per line, so the served base followed by a newline matches one
        // whole entry.
        assertTrue(a.hasText(server.base + "\n"))
        assertTrue(a.hasText(Api.jKey))
        assertTrue(a.hasText("请求地址：" + server.base))
        assertTrue(a.hasText("状态码:200"))
        a.all().filterIsInstance<Button>().first { it.text == "关闭" }.performClick()
        runner.run(1)
        assertTrue(a.all().none { it is Button && it.text == "加密key" })
    }
}
