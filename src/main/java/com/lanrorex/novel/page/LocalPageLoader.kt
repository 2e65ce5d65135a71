/*
 * Loads a local text book. refreshChapterList reads the whole file named by the book's cover
 * field, decodes it, splits it into chapters whose text stays in memory, stores the list on the
 * book and tells PageLoader the chapters are ready. Every chapter gets non-null content, so
 * getChapterText never returns null and openChapter never has to request text.
 */
package com.lanrorex.novel.page

import com.lanrorex.novel.bean.NovelBean
import com.lanrorex.novel.bean.NovelTxtChapter
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/** A TXT file at [NovelBean.cover], split into chapters at lines like "第十二章 ..." (or into parts). */
class LocalPageLoader(pageView: PageView, book: NovelBean) : PageLoader(pageView, book) {

    override fun refreshChapterList() {
        mChapterList = split(readText(File(mCollBook.cover)))
        mCollBook.bookChapterList = mChapterList
        chaptersReady()
    }

    override fun getChapterText(chapter: NovelTxtChapter): String? = chapter.content

    private fun readText(file: File): String {
        // A missing path gives an empty string, which splits into no chapters, so openChapter
        // shows the empty-catalogue state.
        if (!file.isFile) return ""
        val bytes = file.readBytes()
        return try {
            // REPORT makes malformed UTF-8 throw instead of being replaced, and that exception is
            // what selects the GBK fallback.
            Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes)).toString()
        } catch (e: CharacterCodingException) {
            // The GBK decode does not throw; the byte order mark is stripped from whichever branch
            // produced the text.
            String(bytes, Charset.forName("GBK"))
        }.removePrefix("\uFEFF")
    }

    private fun split(text: String): MutableList<NovelTxtChapter> {
        val titles = CHAPTER_TITLE.findAll(text).toList()
        val parts = ArrayList<Pair<String, String>>()
        if (titles.isEmpty()) {
            // With no headings, the text is cut into fixed parts numbered from 1; for example,
            // 20000 characters give three parts of 8000, 8000 and 4000.
            text.chunked(PART_SIZE).forEachIndexed { i, s -> parts.add("第${i + 1}节" to s) }
        } else {
            // Text before the first heading becomes a leading chapter only if it is not blank.
            val head = text.substring(0, titles[0].range.first)
            if (head.isNotBlank()) parts.add("序章" to head)
            titles.forEachIndexed { i, m ->
                val end = if (i + 1 < titles.size) titles[i + 1].range.first else text.length
                // The trimmed heading line becomes the title, and the body runs from just after
                // that line to the next heading, or to the end of the text.
                parts.add(m.value.trim() to text.substring(m.range.last + 1, end))
            }
        }
        return parts.mapIndexedTo(ArrayList()) { i, (title, body) ->
            NovelTxtChapter().apply {
                bookId = mCollBook.bookId
                // Ids are list indexes, so they equal pos and shift if the file's headings change.
                id = i.toString()
                this.title = title
                pos = i
                content = body
                isDownload = true
                novelBean = mCollBook
            }
        }
    }

    companion object {
        /**
         * A heading is a whole line: optional spaces, tabs or ideographic spaces, the leading
         * character, a run of ASCII digits or the listed numerals, one unit character, then at
         * most 30 more characters; a longer line is not a heading.
         */
        private val CHAPTER_TITLE = Regex("(?m)^[ \\t\\u3000]*第[0-9零一二三四五六七八九十百千万两]+[章节回卷集部篇][^\\n]{0,30}$")
        /**
         * Measured in characters, not bytes.
         */
        private const val PART_SIZE = 8000
    }
}
