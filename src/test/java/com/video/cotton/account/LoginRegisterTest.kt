/*
 * Drives the login and registration screens against the test server: the test types into the
 * fields, clicks the button, then waits on the runner until the screen finishes. The first test
 * registers, plants a play record and a favourite through direct API calls with the new token, and
 * clears Api.userinfo. It then logs in again and checks that both entries reach the local box
 * store. The second test covers invite codes and a wrong password. The third checks that field
 * checks on the device stop a request before it is sent.
 */
package com.video.cotton.account

import app.data.BoxStoreHolder
import com.video.cotton.bean.Userinfo
import com.video.cotton.model.Api
import com.video.cotton.ui.LoginActivity
import com.video.cotton.ui.LoginRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class LoginRegisterTest : AccountAppTest() {
    @Test
    fun registerThenLogInMergesServerHistoryAndFavourites() {
        startApp()
        val reg = open(LoginRegisterActivity::class.java)
        reg.binding.etAccount.setText("alice")
        reg.binding.etPassword.setText("pw1")
        reg.binding.etConfirmPassword.setText("pw1")
        reg.binding.btnRegister.performClick()
        // The screen finishing is taken as the sign that registration went through. The assertion
        // after the wait still fails the test if the screen never finished.
        runner.run(10) { reg.isFinishing }
        assertTrue(reg.isFinishing)
        assertEquals("alice", Api.userinfo.user_name)
        // The token is kept so the direct calls below can act as alice without the UI.
        val token = Api.userinfo.token
        assertTrue(token.isNotEmpty())

        // Another device of alice's leaves a play record and a favourite on the server.
        call("/api/userlog/addplaylog", token, "vod_id" to "2001", "plot_index" to "1", "plot_name" to "第2集",
            "play_time" to "5000", "play_ratio" to "60000", "create_time" to "1700000000000")
        call("/api/userlog/addcollect", token, "vod_id" to "1001", "create_time" to "1700000000000")
        // A fresh Userinfo logs the app out, so whatever the login below shows can only have come
        // from what it fetched.
        Api.userinfo = Userinfo()

        val login = open(LoginActivity::class.java)
        login.binding.etAccount.setText("alice")
        login.binding.etPassword.setText("pw1")
        login.binding.btnLogin.performClick()
        runner.run(10) { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals("alice", Api.userinfo.user_name)
        // The server stored plot_index 1 for video 2001, so the merged record must carry
        // seriesIndex 1 and be a play record. Its title must come from the server's video data,
        // since the call above sent none.
        val record = BoxStoreHolder.findVideoData("2001")
        assertNotNull(record)
        assertEquals(1, record!!.seriesIndex)
        assertEquals("示例剧集一", record.title)
        assertTrue(record.isRecord)
        assertEquals("示例影片一", BoxStoreHolder.findCollectData("1001")?.title)
    }

    @Test
    fun registerWithInviteCodeBindsIt_unknownCodeOrWrongPasswordFails() {
        startApp()
        // bob exists only on the server. His token is used to read his invite code and, later, his
        // share count.
        val host = registerOnServer("bob")
        val code = inviteCodeOf(host.token)
        val reg = open(LoginRegisterActivity::class.java)
        reg.binding.etAccount.setText("carol")
        reg.binding.etPassword.setText("pw")
        reg.binding.etConfirmPassword.setText("pw")
        reg.binding.etInviteCode.setText("NOPE")
        reg.binding.btnRegister.performClick()
        // A fixed wait, because success here is that nothing changes: the screen stays open and no
        // token is stored.
        runner.run(5)
        assertFalse(reg.isFinishing)
        assertEquals("", Api.userinfo.token)

        // The attempt is retried on the same screen with the valid code, while the account and
        // both passwords stay as typed.
        reg.binding.etInviteCode.setText(code)
        reg.binding.btnRegister.performClick()
        runner.run(10) { reg.isFinishing }
        assertEquals("carol", Api.userinfo.user_name)
        // Read with carol's token, shareconfig reports the code she was bound to. Read with bob's
        // token, it reports how many accounts joined through him, here 1.
        assertEquals(code, call("/api/common/shareconfig", Api.userinfo.token)!!.get("parent_invite_code").asString)
        assertEquals(1, call("/api/common/shareconfig", host.token)!!.get("user_share_count").asInt)

        // The app is logged out again, so the failed login below can be recognised by an empty
        // token.
        Api.userinfo = Userinfo()
        val login = open(LoginActivity::class.java)
        login.binding.etAccount.setText("carol")
        login.binding.etPassword.setText("wrong")
        login.binding.btnLogin.performClick()
        runner.run(5)
        assertFalse(login.isFinishing)
        assertEquals("", Api.userinfo.token)
    }

    @Test
    fun emptyOrMismatchedFieldsSendNothing() {
        startApp()
        val login = open(LoginActivity::class.java)
        // Every field is empty, so the account prompt toast must show and no request may be made.
        login.binding.btnLogin.performClick()
        runner.run(1)
        assertTrue(ShadowToast.showedToast("请输入账号"))
        assertFalse(login.isFinishing)

        val reg = open(LoginRegisterActivity::class.java)
        reg.binding.etAccount.setText("henry")
        reg.binding.etPassword.setText("pw1")
        reg.binding.etConfirmPassword.setText("pw2")
        reg.binding.btnRegister.performClick()
        runner.run(1)
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"))
        assertFalse(reg.isFinishing)
        // A null answer from the login call means the server has no henry. That shows the
        // mismatched form never reached it.
        assertNull("nothing registered", call("/api/user/login", "", "account" to "henry", "password" to "pw1"))
    }
}
