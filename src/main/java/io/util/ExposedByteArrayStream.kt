package io.util

import java.io.ByteArrayOutputStream

/**
 * A ByteArrayOutputStream that exposes its internal buffer.
 */
class ExposedByteArrayStream : ByteArrayOutputStream(8193) {
    /**
     * Gets the current contents of this byte stream. The
     * returned byte array refers directly to the internal
     * buffer of this `ByteArrayOutputStream` and this buffer
     * is not copied
     *
     * @return byte[] buffer
     */
    fun getBuffer(): ByteArray {
        // Only the first size() bytes are valid, and a later write that grows the stream replaces
        // this array.
        return buf
    }
}
