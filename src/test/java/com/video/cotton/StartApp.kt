package com.video.cotton

import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): `mvn test -Pstart` launches the manifest's App and launcher activity under
 * Robolectric with the replacement API server and the stand-in book, comic and game site, agrees
 * to the privacy popup as a user would, lets the app run, and writes target/start-screen.png and
 * target/start-screen.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        val site = rulesite.RuleSite.start()
        runner.launchApp()
        runner.run(seconds = 2)
        runner.agreePrivacy()
        runner.run(seconds = System.getProperty("start.seconds", "10").toLong())
        runner.capture(File("target/start-screen.png"), File("target/start-screen.txt"))
        println("start: reached " + runner.current?.javaClass?.name + ", see target/start-screen.png and target/start-screen.txt")
        site.stop()
    }
}
