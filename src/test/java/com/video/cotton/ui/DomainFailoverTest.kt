/*
 * Checks the config fetch at launch against domain sources that include an address where nothing
 * listens. With the dead one first, the config still arrives with an empty errorMsg and only the
 * live server is kept in Api.hostList. With every source dead, errorMsg is filled.
 */
package com.video.cotton.ui

import androidx.lifecycle.ViewModelProvider
import com.video.cotton.AppTest
import com.video.cotton.model.Api
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A dead first domain source falls over to the next; every source dead ends in the error result. */
class DomainFailoverTest : AppTest() {
    /**
     * The dead address is listed before the test server, so the first source has to fail before
     * the next is tried.
     */
    override fun domainHosts() = listOf(DEAD, server.base)

    private fun fetch(): MainViewModel {
        Api.isPrivacy = false
        val activity = runner.launchApp()
        return ViewModelProvider(activity as FirstActivity)[MainViewModel::class.java]
    }

    @Test
    fun deadFirstHostFallsOverToNext() {
        val model = fetch()
        runner.run(seconds = 20) { model.getConfigLive().value != null }
        assertEquals("", model.getConfigLive().value!!.errorMsg)
        assertEquals(listOf(server.base), Api.hostList)
    }

    @Test
    fun deadFirstApiHostFallsOverToTheNextHost() {
        val model = fetch()
        runner.run(seconds = 20) { model.getConfigLive().value != null }
        // Puts the dead host first and clears the value, so the wait below sees only this second
        // fetch's result.
        Api.hostList = arrayListOf(DEAD, server.base)
        model.getConfigLive().value = null
        model.fetchConfig()
        runner.run(seconds = 20) { model.getConfigLive().value != null }
        assertEquals("", model.getConfigLive().value!!.errorMsg)
    }

    @Test
    fun everyHostDeadEndsInError() {
        // Set before fetch() launches the app, listing only the dead address, twice.
        System.setProperty("app.domainHosts", "$DEAD,$DEAD")
        val model = fetch()
        runner.run(seconds = 20) { model.getConfigLive().value != null }
        assertTrue(model.getConfigLive().value!!.errorMsg.isNotEmpty())
    }

    private companion object {
        /** Nothing listens there: the connection is refused at once. */
        const val DEAD = "http://127.0.0.1:9"
    }
}
