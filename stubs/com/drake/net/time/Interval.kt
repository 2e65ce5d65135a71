// Stand-in for Net (com.drake.net, not served by any registry): a timer ticking on the main thread, counting from
// start towards end (down when start > end; forever when end is -1), with subscribe/finish callbacks.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

enum class IntervalStatus { STATE_ACTIVE, STATE_IDLE, STATE_PAUSE }

class Interval(
    var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    /** Ticks every [period] without end. */
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    var count = start
        private set
    var state = IntervalStatus.STATE_IDLE
        private set
    private val subscribes = mutableListOf<Interval.(Long) -> Unit>()
    private val finishes = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var nextAt = 0L
    private var remaining = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (state != IntervalStatus.STATE_ACTIVE) return
            subscribes.toList().forEach { it(count) }
            if (state != IntervalStatus.STATE_ACTIVE) return
            if (end != -1L && count == end) {
                state = IntervalStatus.STATE_IDLE
                finishes.toList().forEach { it(count) }
                return
            }
            if (end != -1L && start > end) count-- else count++
            schedule(unit.toMillis(period))
        }
    }

    private fun schedule(delay: Long) {
        nextAt = SystemClock.uptimeMillis() + delay
        handler.postDelayed(tick, delay)
    }

    private fun onMain(block: () -> Unit): Interval {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
        return this
    }

    /** Called with the count on every tick. */
    fun subscribe(block: Interval.(Long) -> Unit) = apply { subscribes.add(block) }
    /** Called when the count reaches end, or on stop(). */
    fun finish(block: Interval.(Long) -> Unit) = apply { finishes.add(block) }

    /** Starts from [start]; no effect while running or paused. */
    fun start() = onMain {
        if (state != IntervalStatus.STATE_IDLE) return@onMain
        count = start
        state = IntervalStatus.STATE_ACTIVE
        schedule(unit.toMillis(initialDelay))
    }

    /** Stops and calls the finish callbacks. */
    fun stop() = onMain {
        if (state == IntervalStatus.STATE_IDLE) return@onMain
        handler.removeCallbacks(tick)
        state = IntervalStatus.STATE_IDLE
        finishes.toList().forEach { it(count) }
    }

    /** Stops without calling finish. */
    fun cancel() = onMain {
        handler.removeCallbacks(tick)
        state = IntervalStatus.STATE_IDLE
    }

    fun pause() = onMain {
        if (state != IntervalStatus.STATE_ACTIVE) return@onMain
        handler.removeCallbacks(tick)
        remaining = (nextAt - SystemClock.uptimeMillis()).coerceAtLeast(0)
        state = IntervalStatus.STATE_PAUSE
    }

    fun resume() = onMain {
        if (state != IntervalStatus.STATE_PAUSE) return@onMain
        state = IntervalStatus.STATE_ACTIVE
        schedule(remaining)
    }

    /** Back to [start]; a running or paused timer starts counting again from there. */
    fun reset() = onMain {
        handler.removeCallbacks(tick)
        count = start
        if (state != IntervalStatus.STATE_IDLE) {
            state = IntervalStatus.STATE_ACTIVE
            schedule(unit.toMillis(initialDelay))
        }
    }

    /** Cancels when [lifecycleOwner] reaches [lifeEvent]. */
    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) = onMain {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    cancel()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
