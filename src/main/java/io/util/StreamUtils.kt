/*
 * Copies a stream into another in DEFAULT_BUFFER_SIZE chunks and returns the byte total. readBytes
 * builds on copy to load a whole stream into an array. Neither method closes any stream.
 */
package io.util

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

object StreamUtils {

    @JvmStatic
    @Throws(IOException::class)
    fun copy(`in`: InputStream, out: OutputStream): Long {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var byteRead = `in`.read(buffer)
        var total = 0L
        // read returns -1 only at end of stream; a zero-byte read writes nothing and the loop goes
        // on.
        while (byteRead >= 0) {
            out.write(buffer, 0, byteRead)
            total += byteRead.toLong()
            byteRead = `in`.read(buffer)
        }
        return total
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(`in`: InputStream): ByteArray {
        // available() only sizes the initial capacity, and the buffer grows as needed.
        val out = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, `in`.available()))
        copy(`in`, out)
        return out.toByteArray()
    }

}
