package com.video.cotton

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): `mvn test -Pstart` launches the manifest's App and launcher activity under
 * Robolectric, lets the app run, and writes target/start-screen.png and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val runner = AppRunner()
        runner.launchApp()
        runner.run(seconds = System.getProperty("start.seconds", "8").toLong())
        runner.capture(File("target/start-screen.png"), File("target/start-screen.txt"))
        println("start: reached " + runner.current?.javaClass?.name + ", see target/start-screen.png and target/start-screen.txt")
    }
}
