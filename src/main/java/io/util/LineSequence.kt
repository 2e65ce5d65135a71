/*
 * Exposes the lines of a BufferedReader as a lazily read sequence. Each hasNext reads at most one
 * line ahead, and the reader is never closed here. Every iterator shares the same reader, so lines
 * consumed by one iterator are gone for the next.
 */
package io.util

import kotlin.sequences.Sequence as Matches
import java.io.BufferedReader

class LineSequence(
    val reader: BufferedReader,
) : Matches<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null
        private var done = false

        override fun hasNext(): Boolean {
            // The cached line and the done flag let repeated hasNext calls skip further reads once
            // the reader is at its end.
            if (nextLine == null && !done) {
                nextLine = reader.readLine()
                if (nextLine == null) {
                    done = true
                }
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextLine
            // Clearing the cache makes the next hasNext read a fresh line.
            nextLine = null
            return answer!!
        }
    }
}
