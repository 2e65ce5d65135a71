/*
 * Encodes a list of bitmaps into an animated GIF in memory on Dispatchers.IO, then copies it to a
 * timestamped file under the app's external cache directory. The encoding block writes the header,
 * then feeds each bitmap through the encoder's fields and writing methods in a fixed order, and
 * finally writes the trailer; the bytes build up in a ByteArrayOutputStream that is copied to disk
 * at the end. The run is wrapped in a Coroutine whose handlers report statuses 0, 1 and 2 through
 * the callback, and the coroutine is stored in a shared session.
 */
package com.core.engine.gif

import android.graphics.Bitmap
import com.video.cotton.App
import com.core.engine.coroutine.Coroutine
import com.drake.logcat.LogCat
import j0.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import session.SearchSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object GifUtils {
    /**
     * Created on first use and shared by every createGif call.
     */
    private val tasks = lazy { SearchSession() }
    fun getTasks() = tasks.value
    fun createGif(pics: List<Bitmap>, callback: (Int, File?) -> Unit) {
        // Cleared here and again in onFinally, so each new run starts with an empty session.
        getTasks().clear()
        val block: suspend CoroutineScope.() -> File = {
            val delay = 0
            val bos = ByteArrayOutputStream()
            val gifEncoder = a_2()
            gifEncoder.f = bos
            var startState = false
            try {
                // If the header write fails, startState stays false and so does gifEncoder.e. The
                // loop then writes no frames but still recycles every bitmap, and no trailer is
                // written.
                gifEncoder.h("GIF89a")
                startState = true
            } catch (e: IOException) {
            }
            gifEncoder.e = startState
            gifEncoder.c = 0
            gifEncoder.d = delay / 10
            for (i in pics.indices) {
                val bitmap = pics[i]
                if (bitmap != null && gifEncoder.e) {
                    try {
                        // The frame size comes from the first bitmap that reaches this point, and
                        // later frames reuse it once o is set. A width or height below 1 falls
                        // back to 320 by 240.
                        if (!gifEncoder.o) {
                            val width: Int = bitmap.getWidth()
                            val height: Int = bitmap.getHeight()
                            gifEncoder.a = width
                            gifEncoder.b = height
                            if (width < 1) gifEncoder.a = 320
                            if (height < 1) gifEncoder.b = 240
                            gifEncoder.o = true
                        }
                        gifEncoder.g = bitmap
                        gifEncoder.b()
                        gifEncoder.a()
                        if (gifEncoder.n) {
                            gifEncoder.g(gifEncoder.a)
                            gifEncoder.g(gifEncoder.b)
                            gifEncoder.f.write(0xf0 or gifEncoder.m)
                            gifEncoder.f.write(0)
                            gifEncoder.f.write(0)
                            gifEncoder.e()
                            if (gifEncoder.c >= 0) {
                                gifEncoder.d()
                            }
                        }
                        gifEncoder.c()
                        // image descriptor
                        gifEncoder.f.write(0x2c)
                        gifEncoder.g(0)
                        gifEncoder.g(0)
                        gifEncoder.g(gifEncoder.a)
                        gifEncoder.g(gifEncoder.b)
                        if (gifEncoder.n) {
                            gifEncoder.f.write(0)
                        } else {
                            gifEncoder.f.write(0x80 or gifEncoder.m)
                        }
                        if (!gifEncoder.n) {
                            gifEncoder.e()
                        }
                        gifEncoder.f()
                        // Once n is cleared, later frames skip the earlier n-guarded block and
                        // instead write the 0x80 or m byte and call e().
                        gifEncoder.n = false
                    } catch (e: IOException) {
                    }
                }
                // Each bitmap is recycled after its turn, whether or not it was written, so
                // callers must not use the bitmaps they passed in.
                pics[i].recycle()
            }
            if (gifEncoder.e) {
                gifEncoder.e = false
                try {
                    // GIF trailer
                    gifEncoder.f.write(0x3b)
                    gifEncoder.f.flush()
                } catch (e: IOException) {
                }
                // Clears the encoder's references, including its stream and last bitmap. The bytes
                // are not lost because the local bos still holds them for the copy below.
                gifEncoder.f = null
                gifEncoder.g = null
                gifEncoder.h = null
                gifEncoder.i = null
                gifEncoder.k = null
                gifEncoder.n = true
            }
            val dir: File = File(App.getContext().externalCacheDir, "image")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val name = System.currentTimeMillis().toString() + ".gif"
            val localFile = File(dir, name)
            FileOutputStream(localFile).use { fos ->
                bos.writeTo(fos)
                bos.flush()
                fos.flush()
                bos.close()
                fos.close()
            }
            localFile
        }
        // None of the handlers is given a context, so they and the callback run on Dispatchers.IO,
        // not on the main thread; the encoding block also runs on IO.
        Coroutine.factory.create(
            Coroutine.dispatcher,
            Dispatchers.IO,
            block
        ).onStart(){
            // Status 0 is sent before encoding starts, 1 with the written file on success, and 2
            // with null after the error is logged on any failure.
            callback(0,null)
        }.onSuccess {rst->
            callback(1,rst)
        }.onError { e ->
            LogCat.e("gif生成失败：$e")
            callback(2,null)
        }.onFinally {
            // The session is cleared after success and after failure.
            getTasks().clear()
        }.also {
            // The session receives the Coroutine once all its handlers have been set.
            getTasks().add(it)
        }
    }


}
