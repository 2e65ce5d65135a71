package com.video.cotton.account

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.drake.brv.utils.bindingAdapter
import com.easyads.EasyAd
import com.video.cotton.fragment.ShareFragment
import com.video.cotton.model.Api
import com.video.cotton.ui.AboutActivity
import com.video.cotton.ui.FirstActivity
import com.video.cotton.ui.LoginActivity
import com.video.cotton.ui.PrivacyActivity
import com.video.cotton.ui.ShareActivity
import com.wandou.plan.xczj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AboutShareTest : AccountAppTest() {
    private fun shareFragment(act: ShareActivity) = act.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()

    @Test
    fun logoutFromAboutClearsTheUser() {
        startApp()
        Api.userinfo = registerOnServer("erin")
        val act = open(AboutActivity::class.java)
        runner.run(1)
        assertEquals("erin", act.binding.tvAccount.text.toString())
        assertTrue(act.binding.tvExit.isShown)
        act.binding.tvExit.performClick()
        findText(act.window.decorView, "确定")!!.performClick()
        assertEquals("", Api.userinfo.token)
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
    }

    @Test
    fun clearCacheEmptiesIt() {
        startApp()
        val junk = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val act = open(AboutActivity::class.java)
        runner.run(1)
        assertFalse(act.binding.tvCacheSize.text.toString() == "0KB")
        act.binding.llClear.performClick()
        findText(act.window.decorView, "确定")!!.performClick()
        runner.run(5) { act.binding.tvCacheSize.text.toString() == "0KB" }
        assertEquals("0KB", act.binding.tvCacheSize.text.toString())
        assertFalse(junk.exists())
    }

    @Test
    fun shareShowsQrCodeOfUpdateUrlAndBindsInviteCode() {
        startApp()
        runner.run(5) { Api.shareUrl.isNotEmpty() }
        assertEquals("${server.base}/download/app.apk", Api.shareUrl)
        val host = registerOnServer("frank")
        val code = inviteCodeOf(host.token)
        val act = open(ShareActivity::class.java)
        val binding = shareFragment(act).binding
        runner.run(5) { binding.ivCode.drawable != null && binding.tvCode.text.startsWith("邀请码:LC") }
        assertNotNull(binding.ivCode.drawable)
        assertEquals("填写邀请码", binding.tvInvitation.text.toString())

        binding.tvInvitation.performClick()
        val popup = act.window.decorView
        popup.findViewById<EditText>(R.id.et_code)!!.setText(code)
        popup.findViewById<View>(R.id.bt_invitation)!!.performClick()
        runner.run(5) { binding.tvInvitation.text.toString() == "已绑定" }
        assertEquals("已绑定", binding.tvInvitation.text.toString())
        assertEquals(null, popup.findViewById<View>(R.id.et_code))
        assertEquals(1, call("/api/common/shareconfig", host.token)!!.get("user_share_count").asInt)
    }

    @Test
    fun rewardedViewsWithoutFillGiveNoAdFreeDay() {
        startApp()
        assertTrue("ads are on, so a view needs a filled ad", EasyAd.adSwitch)
        val act = open(ShareActivity::class.java)
        val rv = shareFragment(act).binding.recyclerAd
        runner.run(2) { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(5, rv.bindingAdapter.modelCount)
        repeat(5) {
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_look_ad)!!.performClick()
            runner.run(1)
        }
        assertEquals(0, Api.adLookCount)
        assertEquals(0L, Api.mgTime)
    }

    @Test
    fun privacyPopupLinksOpenTheirPages() {
        Api.isPrivacy = true
        val first = runner.launchApp() as FirstActivity
        runner.run(1)
        val content = first.window.decorView.findViewById<TextView>(R.id.tv_content)!!
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        for ((i, page) in listOf("service" to "用户协议", "privacy" to "隐私政策").withIndex()) {
            links[i].onClick(content)
            runner.run(3) { it is PrivacyActivity }
            val act = runner.current as PrivacyActivity
            val web = act.binding.webContainer.getChildAt(0) as WebView
            assertEquals("file:///android_asset/${page.first}.html", shadowOf(web).lastLoadedUrl)
            assertEquals(page.second, act.binding.name)
            val html = RuntimeEnvironment.getApplication().assets.open("${page.first}.html").reader().readText()
            assertTrue(html.contains(page.second))
            act.finish()
            runner.run(1)
            assertFalse(runner.current is PrivacyActivity)
        }
    }
}
