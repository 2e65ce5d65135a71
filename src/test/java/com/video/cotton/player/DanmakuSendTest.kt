/*
 * Sends a danmaku from the play screen and reads it back both from the server's danmaku endpoint
 * and from what DanmuView draws. The drawn helper hands the view a Canvas subclass that records
 * every drawText call, so text, paint colour and position can be checked without reading pixels.
 * Setting Api.dmTime to now before sending keeps the once-a-day ad gate from opening.
 */
package com.video.cotton.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.core.video.help.PlayerInitializer.Danmu
import com.core.video.videocontroller.component.DanmuView
import com.video.cotton.model.Api
import com.wandou.plan.xczj.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Danmaku on the play screen: loaded for the episode, and sent with the size, position and colour chosen in its popup. */
class DanmakuSendTest : PlayScreenTest() {
    @Test
    fun chosenSizePositionAndColourReachServerAndScreen() {
        val a = open("1001")
        Api.dmTime = System.currentTimeMillis()
        runner.run(3) { a.video.currentPosition > 0 }
        a.label("发弹幕").performClick()
        runner.run(2) { a.findViewById<View>(R.id.et_content) != null }
        // Row 1 of each picker is chosen. The stored copy must then carry size 30, colour #FE0302
        // and type 5, the values this test pairs with those rows.
        a.clickRow(R.id.recycler_size, 1, R.id.iv_size)
        a.clickRow(R.id.recycler_pos, 1, R.id.iv_size)
        a.clickRow(R.id.recycler_color, 1, R.id.shape_dm)
        a.findViewById<TextView>(R.id.et_content)!!.text = "RED TOP"
        a.findViewById<View>(R.id.iv_send)!!.performClick()
        runner.run(5) { get("/dmku/index.php?ac=get&id=1001-0").contains("RED TOP") }
        val kept = get("/dmku/index.php?ac=get&id=1001-0")
        assertTrue(kept, Regex("\"size\":\"30\"").containsMatchIn(kept) && kept.contains("#FE0302") && Regex("\"type\":\"5\"").containsMatchIn(kept))
        // On screen: the danmaku layer draws it in red near its top.
        val dm = a.all().filterIsInstance<DanmuView>().single()
        val drawn = drawn(dm).map { Triple(it.text, it.color, it.y) }
        // 0xFFFE0302 is #FE0302 with full alpha, and a y above half the view's height counts as
        // near the top.
        assertTrue(drawn.toString(), drawn.any { it.first == "RED TOP" && it.second == 0xFFFE0302.toInt() && it.third < dm.height / 2 })
    }

    @Test
    fun loadedDanmakuShowsAtItsTimeUnlessItsKindIsHidden() {
        val a = open("1001")
        // The test waits past 1.5 s of playback so the first loaded danmaku has reached its time.
        // An x below the view width means it has entered the view.
        runner.run(5) { a.video.currentPosition > 1500 }
        val dm = a.all().filterIsInstance<DanmuView>().single()
        assertTrue(drawn(dm).any { it.text == "第一条弹幕" && it.x < dm.width })
        // With showMobile off, that kind is left out on the very next draw, with no reload needed.
        Danmu.showMobile = false
        assertTrue(drawn(dm).none { it.text == "第一条弹幕" })
    }

    private class Drawn(val text: String, val color: Int, val x: Float, val y: Float)

    /** What [dm] draws now. */
    private fun drawn(dm: DanmuView) = ArrayList<Drawn>().also { list ->
        dm.draw(object : Canvas(Bitmap.createBitmap(dm.width, dm.height, Bitmap.Config.ARGB_8888)) {
            // Only drawText is captured. The bitmap is sized to the view so that draw runs with
            // the view's real bounds.
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { list += Drawn(text, paint.color, x, y) }
        })
    }
}
