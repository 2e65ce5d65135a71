package com.video.cotton

import apiserver.ApiServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Base of the tests that run the app against the replacement API server on loopback: the domain
 * hosts setting points at it (or at [domainHosts]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    lateinit var server: ApiServer
    val runner = AppRunner()

    /** The domain sources the app is to use; the server alone by default. */
    open fun domainHosts(): List<String> = listOf(server.base)

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        System.setProperty("app.domainHosts", domainHosts().joinToString(","))
    }

    @After
    fun stopServer() {
        System.clearProperty("app.domainHosts")
        server.stop()
    }
}
