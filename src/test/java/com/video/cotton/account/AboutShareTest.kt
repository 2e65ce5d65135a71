/*
 * These tests drive the About, Share, privacy, contact, disclaimer and update screens of the
 * running app against the API server from the base class. Most tests call startApp, open a screen
 * through the runner, click its views, and step the main looper with runner.run until a condition
 * holds or the time runs out. They then check views, the static fields of Api, the intents an
 * activity recorded, or the server's own data fetched through call. Api fields and EasyAd.adSwitch
 * are process-wide, so each test sets the ones it depends on before it acts.
 */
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import apiserver.ApiServer
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.ProgressBar
import com.video.cotton.ui.ContactActivity
import com.video.cotton.ui.DisclaimersActivity
import java.io.File
import java.util.Date

class AboutShareTest : AccountAppTest() {
    /**
     * single() fails the test if the activity holds no ShareFragment or more than one.
     */
    private fun shareFragment(act: ShareActivity) = act.supportFragmentManager.fragments.filterIsInstance<ShareFragment>().single()

    @Test
    fun logoutFromAboutClearsTheUser() {
        startApp()
        // Setting Api.userinfo logs the app in directly, and the server already knows the account
        // because registerOnServer just created it.
        Api.userinfo = registerOnServer("erin")
        val act = open(AboutActivity::class.java)
        runner.run(1)
        assertEquals("erin", act.binding.tvAccount.text.toString())
        assertTrue(act.binding.tvExit.isShown)
        act.binding.tvExit.performClick()
        // The confirm button is found by its text anywhere under the decor view, and !! fails the
        // test if the dialog did not appear.
        findText(act.window.decorView, "确定")!!.performClick()
        assertEquals("", Api.userinfo.token)
        // The login intent is only recorded and not launched, because runner.run is not called
        // after the click.
        assertEquals(LoginActivity::class.java.name, shadowOf(act).nextStartedActivity?.component?.className)
    }

    @Test
    fun clearCacheEmptiesIt() {
        startApp()
        // A 4096-byte file makes the cache non-empty, so the label shown after one second of
        // running cannot read 0KB.
        val junk = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val act = open(AboutActivity::class.java)
        runner.run(1)
        assertFalse(act.binding.tvCacheSize.text.toString() == "0KB")
        act.binding.llClear.performClick()
        findText(act.window.decorView, "确定")!!.performClick()
        // Clearing and relabelling finish later, so the test polls for up to 5 s before it
        // asserts.
        runner.run(5) { act.binding.tvCacheSize.text.toString() == "0KB" }
        assertEquals("0KB", act.binding.tvCacheSize.text.toString())
        assertFalse(junk.exists())
    }

    @Test
    fun shareShowsQrCodeOfUpdateUrlAndBindsInviteCode() {
        startApp()
        // shareUrl is filled by a request made at startup, so the test waits for it before
        // comparing.
        runner.run(5) { Api.shareUrl.isNotEmpty() }
        assertEquals("${server.base}/download/app.apk", Api.shareUrl)
        val host = registerOnServer("frank")
        // The invite code belongs to the other account, so a successful bind shows up as that
        // account's share count of 1, checked at the end.
        val code = inviteCodeOf(host.token)
        val act = open(ShareActivity::class.java)
        val binding = shareFragment(act).binding
        // The QR image and the code label are checked together; the test waits up to 5 s for both.
        runner.run(5) { binding.ivCode.drawable != null && binding.tvCode.text.startsWith("邀请码:LC") }
        assertNotNull(binding.ivCode.drawable)
        assertEquals("填写邀请码", binding.tvInvitation.text.toString())

        binding.tvInvitation.performClick()
        // The invitation popup's views are looked up in the activity's decor view, and the check
        // below shows the code field is gone from that tree once binding succeeds.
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
        // This test assumes ads are on; under that premise every view needs a filled ad, and a
        // click whose ad does not fill grants nothing.
        assertTrue("ads are on, so a view needs a filled ad", EasyAd.adSwitch)
        val act = open(ShareActivity::class.java)
        val rv = shareFragment(act).binding.recyclerAd
        runner.run(2) { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(5, rv.bindingAdapter.modelCount)
        // The button in row 0 is clicked five times, with one second of looper time after each
        // click.
        repeat(5) {
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_look_ad)!!.performClick()
            runner.run(1)
        }
        assertEquals(0, Api.adLookCount)
        // Neither the view count nor the ad-free start time moved.
        assertEquals(0L, Api.mgTime)
    }

    @Test
    fun privacyPopupLinksOpenTheirPages() {
        // Unlike startApp, this sets Api.isPrivacy to true and stays on FirstActivity, so that the
        // popup content holding the clickable spans can be read.
        Api.isPrivacy = true
        val first = runner.launchApp() as FirstActivity
        runner.run(1)
        val content = first.window.decorView.findViewById<TextView>(R.id.tv_content)!!
        // The spans are taken in text order, so the test expects index 0 to be the service
        // agreement and index 1 to be the privacy policy.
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
            // finish followed by run lets the runner's reap destroy the page, so current is
            // FirstActivity again before the next link is tried.
            act.finish()
            runner.run(1)
            assertFalse(runner.current is PrivacyActivity)
        }
    }

    @Test
    fun aboutShowsVersionOpensPrivacyAndLogin_saysLatestVersion_opensDisclaimerAndContactOnceTheRewardAdAnswers() {
        startApp()
        val about = open(AboutActivity::class.java)
        assertEquals("v.1.9.6", about.binding.tvVersion.text.toString())
        about.binding.titleBar.rightView.performClick()
        // nextStartedActivity consumes the recorded intent, so the login check further down sees
        // only the intent started after it.
        val privacy = shadowOf(about).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, privacy?.component?.className)
        assertEquals("PRIVACY", privacy.getStringExtra("type"))
        about.binding.llAccount.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(about).nextStartedActivity?.component?.className)
        about.binding.llUpdate.performClick()
        // The update check answers asynchronously, so the test waits for the toast; the server
        // offers the same version, so no update popup exists afterwards.
        runner.run(5) { ShadowToast.showedToast("已经是最新版本") }
        assertTrue(ShadowToast.showedToast("已经是最新版本"))
        assertNull(about.window.decorView.findViewById<View>(R.id.tv_update))
        about.binding.llDisclaimer.performClick()
        runner.run(3) { it is DisclaimersActivity }
        val disc = runner.current as DisclaimersActivity
        // The disclaimer text loads after the screen opens, so the test polls for its title before
        // checking the body.
        runner.run(5) { disc.binding.tvContent.text.contains("免责声明") }
        assertTrue(disc.binding.tvContent.text.contains("本应用展示的全部内容均为本地示例数据"))
        disc.finish()
        runner.run(1)

        about.binding.llContact.performClick()
        runner.run(1)
        // The first contact press only brings up a prompt, and cancelling it leaves About on top.
        about.window.decorView.findViewById<View>(R.id.tv_cancel)!!.performClick()
        runner.run(1)
        assertTrue(runner.current is AboutActivity)
        // Without this wait, the second click would land inside the click throttle and be ignored.
        pastClickThrottle()
        about.binding.llContact.performClick()
        runner.run(1)
        about.window.decorView.findViewById<View>(R.id.tv_agree)!!.performClick()
        runner.run(3) { it is ContactActivity }
        val contact = runner.current as ContactActivity
        assertEquals("示例联系方式：local@example.invalid", contact.binding.tvContact.text.toString())
    }

    /** The server offers version 1.9.7 (with [edit] applied to its data); About's update check shows its popup. */
    private fun aboutWithUpdate(edit: (String) -> String = { it }): AboutActivity {
        // The test replaces the server started in @Before with one serving edited data, and points
        // the domain-hosts property at it before startApp so the app reaches the new server.
        server.stop()
        // [edit] runs first, then now_uopdate is raised from 1 to 2 and the version from 1.9.6/196
        // to 1.9.7/197; if the data text is spaced differently, replace silently changes nothing.
        server = ApiServer.start(0, edit(ApiServer.loadData()).replace("\"now_uopdate\": 1", "\"now_uopdate\": 2")
            .replace("\"version_name\": \"1.9.6\", \"version_num\": \"196\"", "\"version_name\": \"1.9.7\", \"version_num\": \"197\""))
        System.setProperty("app.domainHosts", server.base)
        startApp()
        val about = open(AboutActivity::class.java)
        about.binding.llUpdate.performClick()
        // run returns after 5 s even if the popup never appears, and the caller's !! lookups then
        // fail.
        runner.run(5) { about.window.decorView.findViewById<View>(R.id.tv_update) != null }
        return about
    }

    @Test
    fun updateDownloadsTheApkWithProgressFromTheOtherUrlOnFailureAndInstallsIt() {
        // The first download address is gone; the retry takes the other one.
        val about = aboutWithUpdate { it.replace("\"lanzou_dow_url\": \"{base}/download/app.apk\"", "\"lanzou_dow_url\": \"{base}/download/gone.apk\"") }
        val popup = about.window.decorView
        val update = popup.findViewById<TextView>(R.id.tv_update)!!
        assertEquals("立即升级", update.text.toString())
        assertTrue(popup.findViewById<TextView>(R.id.tv_content)!!.text.contains("${server.base}/download/app.apk"))
        update.performClick()
        // The first attempt hits the missing file, and the button label turns to the retry text.
        runner.run(10) { update.text.toString() == "下载失败，点击重试" }
        assertEquals("下载失败，点击重试", update.text.toString())
        pastClickThrottle()
        update.performClick()
        runner.run(10) { update.text.toString() == "安装" }
        assertEquals("安装", update.text.toString())
        assertEquals(100, popup.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.getExternalFilesDir("update"), "1.9.7/app.apk")
        // A finished download shows 100 progress and a 1024-byte file under the update folder, in
        // a subfolder named after the offered version.
        assertEquals(1024L, apk.length())

        // A package installer on the device.
        val installer = ComponentName("test.installer", "test.installer.Install")
        // An activity is registered for VIEW on the APK type so that the install intent has a
        // handler on this device.
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/vnd.android.package-archive")
        })
        pastClickThrottle()
        update.performClick()
        val install = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install?.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install URI comes from the app's file provider, which maps the external update
        // folder to the external_files path.
        assertEquals("content://com.wandou.plan.xczj.fileprovider/external_files/update/1.9.7/app.apk", install.data.toString())
    }

    @Test
    fun fifthRewardedViewStartsTheAdFreeDayShownOnMine_nextViewWaitsItsTurn() {
        startApp()
        val main = runner.current as com.video.cotton.MainActivity
        EasyAd.adSwitch = false // test grants: rewards come without an ad
        // With today's view time set and the count at 4, one more view reaches 5, the count at
        // which the ad-free day starts.
        Api.mgCurrentTime = System.currentTimeMillis()
        Api.adLookCount = 4
        val act = open(ShareActivity::class.java)
        val rv = shareFragment(act).binding.recyclerAd
        // Each look waits up to 2 s for row 0 to exist, then clicks its button.
        val look = {
            runner.run(2) { rv.findViewHolderForAdapterPosition(0) != null }
            rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_look_ad)!!.performClick()
        }
        look()
        assertEquals(5, Api.adLookCount)
        assertTrue(ShadowToast.showedToast("进入免广告时间"))
        // mgTime was set to a moment today.
        assertFalse(Api.isNotSameDay(Date(Api.mgTime)))
        pastClickThrottle()
        look()
        // A second view right away is refused with a wait toast, and the count stays at 5; only
        // the toast's prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请等待"))
        assertEquals(5, Api.adLookCount)
        act.finish()
        runner.run(1)
        // The runner leaves the main screen stopped, so it is restarted and resumed before the
        // mine tab is read.
        backTo(main)
        assertEquals("看激励视频免广告(已激活)", openMine(main).binding.tvForgetPwd.text.toString())
    }

    @Test
    fun shareSendsTheUrlWithMyInviteCodeAndCopiesTheCode() {
        startApp()
        val act = open(ShareActivity::class.java)
        val binding = shareFragment(act).binding
        // The test waits for both the code label and Api.shareCode, and the code is then taken
        // from the label without its prefix.
        runner.run(5) { binding.tvCode.text.startsWith("邀请码:LC") && Api.shareCode.isNotEmpty() }
        val code = binding.tvCode.text.removePrefix("邀请码:").toString()
        binding.tvCopyCode.performClick()
        val clipboard = act.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(code, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        binding.tvShare.performClick()
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must end with the download URL followed by the invite-code line; passing
        // text as the message prints the whole text if the check fails.
        assertTrue(text, text.endsWith("\n${server.base}/download/app.apk\n我的邀请码:$code"))
    }
}
