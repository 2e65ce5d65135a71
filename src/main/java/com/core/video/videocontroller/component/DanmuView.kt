/*
 * Draws timed danmaku text over the video and follows the controller's playback position on each
 * frame. loadDanmu parses the XML file into a list sorted by time. onDraw moves a cursor through
 * that list, asks place for a lane, keeps placed items in active and drops them once they age out.
 * laneFree stores, for each kind and lane, the position from which that lane can take a new item.
 * seekTo clears both and moves the cursor; onDraw calls it whenever the position jumps backwards
 * or jumps forward by more than five seconds.
 */
package com.core.video.videocontroller.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Xml
import android.view.View
import com.core.video.bean.SendDanmuBean
import com.core.video.help.PlayerInitializer.Danmu
import com.core.video.videocontroller.ControlComponent
import com.core.video.videocontroller.ControlWrapper
import com.core.video.videoplayer.player.BaseVideoView
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * Danmaku over the video. Items come from a Bilibili-style XML file (`<d p="seconds,type,...">text</d>`,
 * type 1 scrolling, 5 top, 4 bottom) and from [addDanmu]. Each frame reads the player's position, so
 * danmaku follow pause, seek and speed; they are laid out in lanes inside the settings' area, with
 * the settings' size, speed, opacity, line gap, kinds shown and limit.
 */
class DanmuView(context: Context) : View(context), ControlComponent {
    /**
     * time is a playback position in ms; own marks a danmaku the user just sent, which skips the
     * limit and gets a frame. place sets lane and width, so lane stays -1 until the item is
     * placed.
     */
    private class Item(val time: Long, val type: Int, val color: Int, val text: String, val own: Boolean = false) {
        var lane = -1
        var width = 0f
    }

    private var wrapper: ControlWrapper? = null
    /**
     * Sorted by time ascending; cursor is the index of the first item not yet offered to place,
     * and it stays within 0..items.size.
     */
    private var items = listOf<Item>()
    private var cursor = 0
    private val active = ArrayList<Item>()
    /**
     * Key is (kind, lane index), where kind is 1, 4 or 5; value is the position in ms from which
     * that lane is free. A missing key means the lane is free.
     */
    private val laneFree = HashMap<Pair<Int, Int>, Long>()
    /**
     * The position seen on the previous frame, used to detect seeks.
     */
    private var lastPosition = -1L
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setShadowLayer(2f, 1f, 1f, Color.BLACK) }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f; color = Color.WHITE }
    private val scrollVisible get() = Danmu.showMobile
    private val density = context.resources.displayMetrics.density

    init { isClickable = false }

    /** Reads the danmaku file; a missing or broken file gives none. */
    fun loadDanmu(path: String) {
        val list = ArrayList<Item>()
        // Any exception, such as a missing file or malformed XML, is swallowed; items parsed
        // before the failure stay in the list.
        runCatching {
            File(path).inputStream().use { input ->
                val parser = Xml.newPullParser()
                parser.setInput(input, "UTF-8")
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType != XmlPullParser.START_TAG || parser.name != "d") continue
                    // The p attribute must be read while still on the start tag, because nextText
                    // moves the parser on to the end tag of d.
                    val p = parser.getAttributeValue(null, "p")?.split(',') ?: continue
                    val text = parser.nextText()
                    val seconds = p.getOrNull(0)?.toDoubleOrNull() ?: continue
                    // "time,type,size,color,..." (8 fields) or "time,type,color,..." (7 fields).
                    val color = (if (p.size >= 8) p[3] else p.getOrNull(2))?.toLongOrNull()?.toInt() ?: 0xFFFFFF
                    // Seconds become ms (12.5 becomes 12500), the type defaults to 1 (scrolling),
                    // and OR-ing 0xFF000000 makes the colour opaque so that only the opacity
                    // setting fades it.
                    list.add(Item((seconds * 1000).toLong(), p.getOrNull(1)?.toIntOrNull() ?: 1, color or 0xFF000000.toInt(), text))
                }
            }
        }
        // The cursor walk in onDraw depends on this order; seekTo then skips items before the
        // current position.
        items = list.sortedBy { it.time }
        seekTo(wrapper?.currentPosition ?: 0)
    }

    /** Shows a just-sent danmaku now, framed. */
    fun addDanmu(bean: SendDanmuBean) {
        // A colour that cannot be parsed falls back to white.
        val color = runCatching { Color.parseColor(bean.color) }.getOrDefault(Color.WHITE)
        val item = Item(wrapper?.currentPosition ?: 0, bean.type.toIntOrNull() ?: 1, color, bean.text, true)
        // For own items place always returns true, so a sent danmaku is always shown.
        if (place(item, item.time)) active.add(item)
        invalidate()
    }

    /** Restarts from [time] (ms) after a seek. */
    fun seekTo(time: Long) {
        active.clear()
        laneFree.clear()
        // Example: with times [1000, 3000, 5000] and a seek to 2000, the cursor becomes 1; a seek
        // past the last item gives items.size.
        cursor = items.indexOfFirst { it.time >= time }.let { if (it < 0) items.size else it }
        lastPosition = time
        invalidate()
    }

    /**
     * These settings are read anew in onDraw, so a redraw is enough to apply them.
     */
    fun applyScrollVisibility() = invalidate()
    fun applyTopVisibility() = invalidate()
    fun applyBottomVisibility() = invalidate()
    fun applyLimit() = invalidate()
    /** The lock changed: the danmaku stay, redrawn. */
    fun refreshLockState() = invalidate()

    /**
     * With wrapper null, onDraw returns early until attach runs again.
     */
    fun release() {
        items = emptyList()
        active.clear()
        laneFree.clear()
        wrapper = null
    }

    /**
     * 18 dp at a setting of 100; a setting of 150 gives 27 dp.
     */
    private fun textSize() = 18f * density * Danmu.textSize / 100f
    /**
     * Example: lineSpacing 5 gives a lane 1.5 times the text size.
     */
    private fun laneHeight() = textSize() * (1f + Danmu.lineSpacing / 10f)
    /**
     * Example: height 1000 px, viewScale 50 and lane height 40 px give 12 lanes; there is always
     * at least one.
     */
    private fun lanes() = ((height * Danmu.viewScale / 100f) / laneHeight()).toInt().coerceAtLeast(1)
    /**
     * speed 100 gives 8000 ms to cross the screen and 200 gives 4000 ms; values below 10 count as
     * 10, giving 80000 ms.
     */
    private fun scrollDuration() = (8000L * 100 / Danmu.speed.coerceAtLeast(10))
    /**
     * maxCount 0 means no limit, -1 means three per lane, and any other value is used as the limit
     * itself.
     */
    private fun limit() = when (val m = Danmu.maxCount) { 0 -> Int.MAX_VALUE; -1 -> lanes() * 3; else -> m }
    private fun shown(type: Int) = when (type) { 5 -> Danmu.showTop; 4 -> Danmu.showBottom; else -> scrollVisible }

    /** Puts [item] in a free lane of its kind; false when none is free (or the limit is reached). */
    private fun place(item: Item, position: Long): Boolean {
        if (active.size >= limit() && !item.own) return false
        paint.textSize = textSize()
        item.width = paint.measureText(item.text)
        // Every type other than 4 and 5 uses the scrolling lanes.
        val kind = if (item.type == 4 || item.type == 5) item.type else 1
        // Takes the first lane that is free at position; if none is free, own items and the
        // no-limit mode take the lane that frees earliest, and other items are dropped. lanes() is
        // at least 1, so minByOrNull has a lane to return.
        val lane = (0 until lanes()).firstOrNull { (laneFree[kind to it] ?: Long.MIN_VALUE) <= position }
            ?: if (item.own || Danmu.maxCount == 0) (0 until lanes()).minByOrNull { laneFree[kind to it] ?: 0 }!! else return false
        item.lane = lane
        // A scrolling lane stays blocked until the item's tail plus a 40 dp gap has entered.
        // Example: view width 1000, item width 200, duration 8000 gives 0.15 px/ms; at density 2
        // the gap is 80 px, so the lane frees after (200+80)/0.15 ≈ 1866 ms. The coerce keeps the
        // division finite while the view has no width.
        val pxPerMs = (width + item.width) / scrollDuration().toFloat()
        laneFree[kind to lane] = if (kind == 1) position + ((item.width + 40 * density) / pxPerMs.coerceAtLeast(0.001f)).toLong()
        else position + FIXED_MS
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = wrapper ?: return
        // The view has no layout yet, so lanes and positions cannot be computed.
        if (width == 0) return
        val position = w.currentPosition
        // A backward move or a jump of more than 5 s counts as a seek and rebuilds the lanes from
        // this position.
        if (position < lastPosition || position - lastPosition > 5000) seekTo(position)
        lastPosition = position
        // Every due item moves the cursor on, but items more than one scroll duration old are
        // skipped instead of being placed. Placement uses item.time so that lane timing follows
        // each item's schedule.
        while (cursor < items.size && items[cursor].time <= position) {
            val item = items[cursor++]
            if (position - item.time < scrollDuration() && place(item, item.time)) active.add(item)
        }
        paint.textSize = textSize()
        paint.alpha = 255 * Danmu.opacity / 100
        val it = active.iterator()
        while (it.hasNext()) {
            val item = it.next()
            val age = position - item.time
            val fixed = item.type == 4 || item.type == 5
            // An item is removed once past its lifetime, or when it lies more than 1 s ahead of
            // the position.
            if (age > (if (fixed) FIXED_MS else scrollDuration()) || age < -1000) { it.remove(); continue }
            // Hidden kinds stay active and keep their lanes; they are only not drawn.
            if (!shown(item.type)) continue
            // Scrolling x runs from width at age 0 to -item.width at the end of the duration.
            // Example: width 1000, item 200, duration 8000, age 4000 gives 1000 - 4000×1200/8000 =
            // 400.
            val x = if (fixed) (width - item.width) / 2 else width - age * (width + item.width) / scrollDuration()
            // Bottom items count lanes up from the bottom edge and all others down from the top;
            // the baseline sits a quarter lane above the bottom of its lane.
            val y = if (item.type == 4) height - item.lane * laneHeight() - laneHeight() / 4
            else (item.lane + 1) * laneHeight() - laneHeight() / 4
            paint.color = item.color
            // Setting color replaces the alpha, so the opacity is applied again; opacity 60 gives
            // alpha 153.
            paint.alpha = 255 * Danmu.opacity / 100
            canvas.drawText(item.text, x, y, paint)
            if (item.own) canvas.drawRect(x - 4, y - textSize(), x + item.width + 4, y + textSize() / 4, border)
        }
        // Frames keep coming only while playing; when paused, the view redraws only on invalidate.
        if (w.isPlaying) postInvalidateOnAnimation()
    }

    override fun attach(controlWrapper: ControlWrapper) { wrapper = controlWrapper }
    override fun getView(): View = this
    override fun onPlayStateChanged(playState: Int) {
        if (playState == BaseVideoView.STATE_PLAYING) invalidate()
        // Going idle sends everything back to position 0.
        if (playState == BaseVideoView.STATE_IDLE) seekTo(0)
    }

    private companion object {
        /**
         * How long top and bottom items stay on screen, and how long their lane stays blocked, in
         * ms.
         */
        const val FIXED_MS = 4000L
    }
}
