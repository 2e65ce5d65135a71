/*
 * Unit tests that each build one helper type directly and assert what a caller observes, with no
 * fixtures shared between them. Robolectric runs them with a plain Application rather than the
 * app's own. The only process-wide state any test touches is the JVM default time zone, which the
 * format-cache test switches and then restores in a finally block.
 */
package com.video.cotton.lib

import android.app.Application
import androidx.core.util.Predicate
import app.format.FormatCache
import app.intrinsics.ReflectionHolder
import app.net.TimeoutInputStream
import app.progress.ProgressSource
import app.signature.EmptySignature
import app.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import com.drake.net.body.NetResponseBody
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import compat.platform.PlatformRandom
import compat.random.RandomProvider
import flow.BlockChannelFlow
import flow.BlockFlow
import flow.FlowConcurrency
import io.util.LineSequence
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.buffer
import org.apache.commons.lang3.time.FastDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unsigned.range.ULongRange
import unsigned.range.rangeUntil
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext

/** What a caller does with each group of the first commit's library-like code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCodeTest {

    @Test
    fun flowsCollectWhatTheirBlockEmits() = runBlocking {
        // toList collects the whole flow and must see both values in the order the block emits
        // them.
        assertEquals(listOf("a", "b"), BlockFlow<String> { emit("a"); emit("b") }.toList())
        // buffer() fuses into a new BlockChannelFlow that still runs the same block
        val channelFlow = BlockChannelFlow<Int>({ send(1); send(2) }, EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND)
        // Channel.BUFFERED with SUSPEND, and then buffer(1), never drop a value, so both sends
        // arrive in order.
        assertEquals(listOf(1, 2), channelFlow.buffer(1).toList())
        // Pins FlowConcurrency.index at 16, so any change to that value fails this test.
        assertEquals(16, FlowConcurrency.index)
    }

    @Test
    fun randomProviderGivesThePlatformRandomOnNewSdks() {
        val random = RandomProvider().createRandom()
        assertTrue(random is PlatformRandom) // sdk 35
        // nextInt(1, 7) excludes its upper bound, so all 20 draws must land in 1..6.
        repeat(20) { assertTrue(random.nextInt(1, 7) in 1..6) }
    }

    @Test
    fun unsignedRangesCountTheirEnds() {
        // Both ends are inclusive, so 1uL to 3uL yields three values.
        assertEquals(listOf(1uL, 2uL, 3uL), ULongRange(1uL, 3uL).toList())
        // A start above the end, 5 over 1, must give a range equal to EMPTY.
        assertEquals(ULongRange.EMPTY, ULongRange(5uL, 1uL))
        // rangeUntil excludes its end, so 5u rangeUntil 8u equals the closed range 5u..7u.
        assertEquals(5u..7u, 5u rangeUntil 8u)
        // With the end at 0u, no value lies below it, so the range must be empty.
        assertTrue((3u rangeUntil 0u).isEmpty())
    }

    @Test
    fun lineSequenceReadsEachLineOnce() {
        // The trailing newline of "hello\nworld\n" must not produce an empty third line.
        val lines = LineSequence("hello\nworld\n".reader().buffered())
        assertEquals(listOf("hello", "world"), lines.toList())
        // A second pass finds the reader already at its end and returns nothing, so the lines can
        // be walked only once.
        assertEquals(emptyList<String>(), lines.toList())
    }

    @Test
    fun reflectionHolderMakesKotlinClassesAndTypes() {
        // The Java Class comes back as a KClass whose simpleName is the Kotlin name.
        assertEquals("String", ReflectionHolder.createKotlinClass(String::class.java).simpleName)
        // Built from a bare Java class, the type must be classified by String::class and must not
        // be marked nullable.
        val type = ReflectionHolder.createKotlinType(String::class.java)
        assertEquals(String::class, type.classifier)
        assertFalse(type.isMarkedNullable)
    }

    @Test
    fun progressSourceReportsTheWholeBodyAndFinishes() {
        val seen = mutableListOf<Long>()
        var finished = false
        val listener = object : ProgressListener(0) {
            // Records every currentByteCount it receives and keeps the latest finish flag.
            override fun onProgress(p: Progress) { seen += p.currentByteCount; finished = p.finish }
        }
        var completed = false
        // The body carries the listener queue and a completion callback that sets completed.
        val body = NetResponseBody("hello world".toResponseBody(), java.util.concurrent.ConcurrentLinkedQueue(listOf(listener))) { completed = true }
        // readUtf8 reads the 11-byte buffer to exhaustion through ProgressSource, and that read
        // drives the listener.
        val text = ProgressSource(Buffer().writeUtf8("hello world"), body).buffer().readUtf8()
        assertEquals("hello world", text)
        // The last report must count all 11 bytes of "hello world".
        assertEquals(11L, seen.last())
        // Once reading ends, both the finish flag and the body's callback must be set.
        assertTrue(finished && completed)
    }

    @Test
    fun signaturesKeyGlideRequests() {
        // RequestOptions equality takes the signature into account, so two ObjectKeys with the
        // same value give equal options.
        assertEquals(RequestOptions().signature(ObjectKey("v1")), RequestOptions().signature(ObjectKey("v1")))
        // A different key value, or the empty signature, must make the options differ.
        assertNotEquals(RequestOptions().signature(ObjectKey("v1")), RequestOptions().signature(ObjectKey("v2")))
        assertNotEquals(RequestOptions().signature(ObjectKey("v1")), RequestOptions().signature(EmptySignature.INSTANCE))
    }

    @Test
    fun formatCacheKeepsOneFormatPerPatternAndLocale() {
        // FormatCache is created through an empty anonymous subclass.
        val cache = object : FormatCache<FastDateFormat>() {}
        val format = cache.getFormat("yyyy-MM-dd", Locale.US)
        // A second lookup with the same pattern and locale must return the identical instance.
        assertSame(format, cache.getFormat("yyyy-MM-dd", Locale.US))
        // also() keeps the previous default in utc before the JVM default becomes UTC, and the
        // finally block puts it back for later tests.
        val utc = TimeZone.getDefault().also { TimeZone.setDefault(TimeZone.getTimeZone("UTC")) }
        try {
            // Locale.UK is requested only after the switch, and 86,400,000 ms is one day past the
            // epoch, so it prints 1970-01-02 in UTC.
            assertEquals("1970-01-02", cache.getFormat("yyyy-MM-dd", Locale.UK).format(Date(86_400_000)))
        } finally { TimeZone.setDefault(utc) }
    }

    @Test
    fun timeoutInputStreamLimitsAndTimesOut() {
        // A limit of 4 on ten input bytes means readBytes returns only 4 bytes.
        assertEquals(4, TimeoutInputStream.wrap("0123456789".byteInputStream(), 4).readBytes().size)
        val stream = TimeoutInputStream("0123456789".byteInputStream(), 0)
        // A 1 ns timeout, with the start set 1 ms in the past, has already run out, so the next
        // read must throw SocketTimeoutException.
        stream.timeoutNanos = 1
        stream.startNanos = System.nanoTime() - 1_000_000
        assertThrows(SocketTimeoutException::class.java) { stream.read(ByteArray(4), 0, 4) }
    }

    @Test
    fun predicatesCombine() {
        val empty = Predicate<String> { it.isEmpty() }
        assertTrue(empty.negate().test("a"))
        assertTrue(Predicate.not(empty).test("a"))
        // On "" the or branch is true because the string is empty, but length > 1 is false, so the
        // and makes the whole chain false.
        assertFalse(empty.or { it == "b" }.and { it.length > 1 }.test(""))
        // isEqual(null) must accept null.
        assertTrue(Predicate.isEqual<String>(null).test(null))
    }
}
