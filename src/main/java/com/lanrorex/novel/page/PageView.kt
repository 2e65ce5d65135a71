/*
 * Renders a reader page from two screen-sized bitmaps: curBitmap holds the page the loader last
 * drew, and oldBitmap holds a copy of the page shown before a turn. Taps and flings pass through
 * one GestureDetector to either the listener's center or turn. turn asks the PageLoader to move
 * and starts a PageAnimation, whose frames invalidate so onDraw can slide or cover old against
 * cur. The bitmaps exist only after a non-zero size, so drawing and turning do nothing before
 * layout.
 */
package com.lanrorex.novel.page

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lanrorex.novel.bean.NovelBean
import kotlin.math.abs

/**
 * Shows the pages of its [PageLoader]. A tap in the middle calls [TouchListener.center]; a tap or
 * fling on the left or right turns the page, animated as the [PageMode] says.
 */
class PageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Callbacks for the host screen, of which only center must be implemented. onTouch is asked
     * before every turn, prePage or nextPage follows a successful turn, and cancel follows when
     * the loader has no page in that direction.
     */
    interface TouchListener {
        /** False blocks page turns (e.g. while a menu is shown). */
        fun onTouch(): Boolean = true
        fun center()
        fun prePage() {}
        fun nextPage() {}
        fun cancel() {}
    }

    /** A page turn in progress: [progress] runs from 0 to 1. */
    inner class PageAnimation(val forward: Boolean) {
        var progress = 0f
        /**
         * Runs for 300 ms, and each frame stores the fraction and invalidates. Once it ends,
         * isRunning is false and onDraw shows only the current page.
         */
        private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
        }
        val isRunning get() = animator.isRunning
        fun start() = animator.start()
    }

    var pageLoader: PageLoader? = null
        private set
    var viewWidth = 0
        private set
    var viewHeight = 0
        private set
    var pageAnimation: PageAnimation? = null
        private set
    private var pageMode = PageMode.COVER
    private var touchListener: TouchListener? = null
    private var curBitmap: Bitmap? = null
    private var oldBitmap: Bitmap? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // The menu zone is the middle third across and the middle half down. For example, on a
            // 900x1600 view a tap at (450, 800) opens the menu, while a tap at (450, 200) turns
            // forward because x is at or beyond half the width.
            if (e.x > width / 3f && e.x < width * 2 / 3f && e.y > height / 4f && e.y < height * 3 / 4f) {
                touchListener?.center()
            } else {
                turn(e.x >= width / 2f)
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            // A fling counts only along the mode's axis: vertical speed for SCROLL and horizontal
            // speed otherwise. A negative speed, meaning leftward or upward, turns forward.
            val vertical = pageMode == PageMode.SCROLL
            val v = if (vertical) vy else vx
            if (abs(v) > abs(if (vertical) vx else vy)) turn(v < 0)
            return true
        }
    })

    /** The loader of [book], made once: local books read their TXT file, others the net chapters. */
    fun getPageLoader(book: NovelBean): PageLoader {
        pageLoader?.let { return it }
        val loader = if (book.isLocal) LocalPageLoader(this, book) else NetPageLoader(this, book)
        pageLoader = loader
        // Before the first non-zero size, onSizeChanged prepares the loader instead, so
        // prepareDisplay runs at whichever of the two comes second.
        if (viewWidth > 0 && viewHeight > 0) loader.prepareDisplay(viewWidth, viewHeight)
        return loader
    }

    fun setPageMode(mode: PageMode) {
        pageMode = mode
        // Dropping the animation makes onDraw paint the current page plainly, so a turn begun in
        // the old mode is not finished in the new one.
        pageAnimation = null
    }

    fun setTouchListener(listener: TouchListener?) {
        touchListener = listener
    }

    /** Draws the loader's current page; [isUpdate] when only the battery or time changed. */
    fun drawCurPage(isUpdate: Boolean) {
        val bitmap = curBitmap ?: return
        pageLoader?.drawPage(bitmap, isUpdate)
        invalidate()
    }

    fun drawCurrentPage(isUpdate: Boolean) = drawCurPage(isUpdate)

    fun redraw(isUpdate: Boolean) = drawCurPage(isUpdate)

    /** Turns a page as a tap or fling would. */
    fun turn(forward: Boolean) {
        val loader = pageLoader ?: return
        if (touchListener?.onTouch() == false) return
        val cur = curBitmap ?: return
        val old = oldBitmap ?: return
        // The shown page is copied before the loader moves, so the animation has both the outgoing
        // and the incoming page.
        Canvas(old).drawBitmap(cur, 0f, 0f, null)
        val turned = if (forward) loader.next() else loader.prev()
        if (!turned) {
            touchListener?.cancel()
            return
        }
        if (forward) touchListener?.nextPage() else touchListener?.prePage()
        if (pageMode != PageMode.NONE) pageAnimation = PageAnimation(forward).also { it.start() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // A zero size skips bitmap creation and the loader and leaves any earlier bitmaps in
        // place.
        if (w <= 0 || h <= 0) return
        curBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        oldBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        pageLoader?.prepareDisplay(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        val cur = curBitmap ?: return
        val old = oldBitmap!!
        val anim = pageAnimation
        if (anim == null || !anim.isRunning) {
            canvas.drawBitmap(cur, 0f, 0f, null)
            return
        }
        val p = anim.progress
        val w = width.toFloat()
        val h = height.toFloat()
        // A sign of -1 moves pages left or up on a forward turn. For example, SLIDE forward at p =
        // 0.5 on a 1000 px width draws old at -500 and cur at 500.
        val sign = if (anim.forward) -1 else 1
        when (pageMode) {
            PageMode.SLIDE -> {
                canvas.drawBitmap(old, sign * p * w, 0f, null)
                canvas.drawBitmap(cur, sign * (p - 1) * w, 0f, null)
            }
            PageMode.SCROLL -> {
                canvas.drawBitmap(old, 0f, sign * p * h, null)
                canvas.drawBitmap(cur, 0f, sign * (p - 1) * h, null)
            }
            else -> if (anim.forward) {
                canvas.drawBitmap(cur, 0f, 0f, null)
                canvas.drawBitmap(old, -p * w, 0f, null)
            } else {
                canvas.drawBitmap(old, 0f, 0f, null)
                canvas.drawBitmap(cur, (p - 1) * w, 0f, null)
            }
        }
    }
}
