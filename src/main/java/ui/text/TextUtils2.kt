/*
 * Provides helpers for building styled Android text, plus a per-orientation keyboard height cache,
 * MD5 shortening, key store loading and KClass-to-Class conversion. appendWithSpan and
 * replaceAllSpans both attach spans through applySpan, which changes a Spannable input in place
 * and wraps any other CharSequence in a new SpannableStringBuilder. The two keyboard height fields
 * are the object's only mutable state, filled lazily by getKeyboardHeight from SharedPreferences.
 * The object also acts as a Gson ObjectConstructor that yields LinkedTreeMap instances.
 */
package ui.text

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.content.res.Configuration
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.eclipse.jetty.util.resource.Resource
import java.io.InputStream
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object TextUtils2 : ObjectConstructor<Any> {

    /**
     * Cached portrait height in pixels, with -1 meaning nothing is cached; within this object only
     * getKeyboardHeight writes it, and only with a stored value that differs from the default.
     */
    @JvmField
    var portraitKeyboardHeight: Int = -1
    /**
     * Landscape counterpart of portraitKeyboardHeight, with the same -1 rule.
     */
    @JvmField
    var landscapeKeyboardHeight: Int = -1

    fun append(text: CharSequence, text2: CharSequence): CharSequence {
        // With a null span, applySpan returns text2 unchanged, so this only concatenates.
        return appendWithSpan(text, text2, null)
    }

    fun appendWithSpan(text: CharSequence, text2: CharSequence, text2Span: Any?): CharSequence {
        // The span covers all of text2 (0 to length); if text2 is already Spannable, the span is
        // attached to text2 itself.
        val newText2Span = applySpan(text2,text2Span, 0, text2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spannedString = when (text) {
            is SpannableStringBuilder -> {
                // SpannableStringBuilder.append returns the same builder, so a builder passed as
                // text is modified and returned rather than copied.
                text.append(newText2Span)
            }
            else -> {
                // Any other CharSequence is copied into a new builder, leaving the caller's text
                // untouched.
                android.text.SpannableStringBuilder(text).append(newText2Span)
            }
        }
        return spannedString
    }

    fun logError(error: Throwable) {
        val s = getCallerLocation()
        val errorMsg = android.util.Log.getStackTraceString(error)
    }

    fun getCallerLocation(): String {
        val element = Thread.currentThread().stackTrace[5]  // 調用者棧幀
        // Drops the package part of the class name, e.g. "a.b.Outer$Inner" becomes "Outer$Inner".
        val shortClass = element.className.run { substring(lastIndexOf(".") + 1) }

        // Result looks like prefix|Class.method(File.kt:42).
        return "ZXingLite" +
                "|" +
                String.format("%s.%s(%s:%d)",
                    shortClass,
                    element.methodName, element.fileName, element.lineNumber)
    }

    @Suppress("UNCHECKED_CAST")
    fun getJavaObjectType(kClass: KClass<*>): Class<*> {
        // The cast throws ClassCastException for a KClass that does not implement
        // ClassBasedDeclarationContainer.
        var clazz = (kClass as ClassBasedDeclarationContainer).jClass
        if (!clazz.isPrimitive) {
            return clazz
        }

        // Swaps a primitive for its wrapper, e.g. Int::class gives primitive int, which becomes
        // java.lang.Integer.
        clazz = when (clazz.name) {
            "double" -> java.lang.Double::class.java
            "long" -> java.lang.Long::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "boolean" -> java.lang.Boolean::class.java
            "void" -> java.lang.Void::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> clazz
        }

        return clazz
    }

    fun getJavaClass(kClass: KClass<*>): Class<*> {
        // Unlike getJavaObjectType, this does no boxing, so Int::class yields the primitive int
        // class.
        return (kClass as ClassBasedDeclarationContainer).jClass
    }

    fun hashLong(value: Long): Int {
        // Folds the high 32 bits into the low ones, the same formula as java.lang.Long.hashCode;
        // e.g. 0x1_0000_0001 xor 1 is 0x1_0000_0000, whose low 32 bits give 0.
        return (value xor (value ushr 32)).toInt()
    }

    fun getKeyboardHeight(context: Context): Int {
        // Any orientation other than portrait, including undefined, is treated as landscape.
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // 快取命中：不同方向使用不同變數
        if (isPortrait && portraitKeyboardHeight != -1) return portraitKeyboardHeight
        if (!isPortrait && landscapeKeyboardHeight != -1) return landscapeKeyboardHeight

        // 從 SharedPreferences 讀取
        val sp = context.getSharedPreferences("ky_panel_name", Context.MODE_PRIVATE)
        val key = if (isPortrait) "keyboard_height_for_p" else "keyboard_height_for_l"
        val defaultDp = if (isPortrait) 230 else 198
        // Converts dp to px with rounding, e.g. density 2.75 gives 230 * 2.75 + 0.5 = 633 px for
        // portrait.
        val defaultPx = (defaultDp * context.getResources().getDisplayMetrics().density + 0.5f).toInt()
        // A missing key yields defaultPx, and since the cache is only filled when value differs
        // from defaultPx, a default result is read from preferences again on every call.
        val value = sp.getInt(key, defaultPx)

        // 更新快取（僅對應方向）
        if (value != defaultPx) {
            if (isPortrait) portraitKeyboardHeight = value
            else landscapeKeyboardHeight = value
        }

        return value
    }

    /**
     * Load a key store from an input stream.
     *
     * @param storeStream Input stream that contains the certificate data.
     * @return The loaded key store, or null when the stream is null.
     */
    fun loadKeyStore(storeStream: InputStream?, type: String): KeyStore? {
        var storeStream = storeStream

        try {
            // A null stream skips loading entirely and falls through to return null.
            if (storeStream != null) {
                try {
                    if (storeStream == null) {
                        storeStream = Resource.newResource(null as String?).inputStream
                    }
                    val keyStore = KeyStore.getInstance(type)
                    // The store is loaded with no password.
                    keyStore.load(storeStream, null as CharArray?)
                    return keyStore
                } finally {
                    // The stream is closed whether load succeeds or throws.
                    if (storeStream != null) {
                        storeStream.close()
                    }
                }
            }
            } catch (e: Throwable) {
                throw e
            }

        return null
        }

    fun isMediaContentUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.getScheme() && "media" == uri.getAuthority()
    }


    /**
     * 以正規表達式匹配文本，對每個匹配套用 span 或替換為新文字
     * @receiver 所需處理的文本
     * @param regex 正規表達式
     * @param transform 依匹配結果回傳要套用的 span、span 列表/陣列或替換文字
     * @return 轉換Span好後的文本
     */
    fun CharSequence.replaceAllSpans(
        regex: Regex,
        transform: (MatchResult) -> Any?
    ): CharSequence {
        // Matches are found in the original text, so their ranges stay in original coordinates;
        // offset shifts them once replacements change the length.
        val matches = regex.findAll(this)
        // With no match, the receiver itself is returned, not a copy.
        if (matches.count() == 0) return this

        // A Spannable receiver gets its spans added in place; only plain text is copied.
        var result: CharSequence = if(this is Spannable) this else SpannableStringBuilder(this)
        var offset = 0 // 📌 offset 記錄長度變化
        matches.forEach { match ->
            val range = match.range
            // A null from transform leaves that match untouched.
            val span = transform(match) ?: return@forEach

            when(span) {
                is List<*> -> span.forEach { s -> if(s != null) result.applySpanWithDefaultFlags(s, range.first + offset, range.last + 1 + offset) }
                is Array<*> -> span.forEach { s -> s?.let { result.applySpanWithDefaultFlags(it, range.first + offset, range.last + 1 + offset) } }
                is CharSequence -> {
                    // 捕獲群組（結果未使用）
                    match.destructured.toList()
                    // ✅ 找到需要替換的部分（整個匹配）
                    val length = match.value.length

                    // ✅ 確保 `result` 是 SpannableStringBuilder，否則無法修改內容
                    val spannable = when (val current = result) {
                        is SpannableStringBuilder -> current
                        else -> SpannableStringBuilder(current)
                    }
                    // After the first replacement, result is a SpannableStringBuilder, and every
                    // later span and replacement lands in it.
                    result = spannable

                    // ✅ 執行文本替換
                    val replaceStart = range.first + offset
                    spannable.replace(replaceStart, replaceStart + length, span)
                    // E.g. in "a{x}b{y}" replacing "{x}" (3 chars) with "XX" makes offset -1, so
                    // the later match 5..7 is applied at 4..7 in "aXXb{y}".
                    offset += span.length - length
                }
                else -> {
                    // applySpan edits the Spannable result in place, so its return value can be
                    // dropped.
                    result.applySpanWithDefaultFlags(span, range.first + offset, range.last + 1 + offset)
                }
            }
        }
        return result
    }

    /**
     * 將字串套用格式
     * @param spanString 原始字串也就是文字
     * @param text 要套用的物件 有Android span 以及自訂的apply部分所以用Any?
     * @return 已格式化的字串
     */
    fun applySpan(spanString: CharSequence, text: Any?, start: Int, end: Int, flags: Int): CharSequence {
        // A null span object returns the input unchanged, without wrapping.
        text?: return spanString

        // A Spannable input is changed in place; otherwise the returned builder is the only styled
        // copy.
        val spannableString = when (spanString) {
            is Spannable -> spanString
            else -> SpannableStringBuilder(spanString)
        }
        when (text) {
            is Array<*> -> {
                for (text2 in text) {
                    if (text2 == null) continue

                    // Looks only at the first existing span of the same class that overlaps
                    // start..end.
                    val spans = spannableString.getSpans(start, end, text2.javaClass as Class<Any?>?)
                    val span = spans.getOrNull(0)
                    // No span of that class yet, so the new one is simply attached.
                    if (span == null) {
                        spannableString.setSpan(text2, start, end, flags)
                    } else {
                        val spanStart = spannableString.getSpanStart(span)
                        val spanEnd = spannableString.getSpanEnd(span)
                        // 檢查是否是新的span
                        if (spanStart != start || spanEnd != end) {
                            // 移除舊的span並應用新的
                            spannableString.removeSpan(span)
                            // If the existing span already has exactly these bounds, nothing
                            // changes and the new object is not attached; so a later element of
                            // the same class and range is skipped.
                            spannableString.setSpan(text2, start, end, flags)
                        }
                    }
                }
            }
            is List<*> -> {
                // Same rule as the array branch, applied to each non-null list element in order.
                for(text in text){
                    if (text == null) continue

                    val spans = spannableString.getSpans(start, end, text.javaClass as Class<Any?>?)
                    val span = spans.getOrNull(0)
                    if (span == null) {
                        spannableString.setSpan(text, start, end, flags)
                    } else {
                        val spanStart = spannableString.getSpanStart(span)
                        val spanEnd = spannableString.getSpanEnd(span)
                        // 檢查是否是新的span
                        if (spanStart != start || spanEnd != end) {
                            // 移除舊的span並應用新的
                            spannableString.removeSpan(span)
                            spannableString.setSpan(text, start, end, flags)
                        }
                    }
                }
            }
            else -> {
                // A single span object follows the same replace-or-keep rule.
                val spans = spannableString.getSpans(start, end, text.javaClass as Class<Any?>?)
                val span = spans.getOrNull(0)
                if (span == null) {
                    spannableString.setSpan(text, start, end, flags)
                } else {
                    val spanStart = spannableString.getSpanStart(span)
                    val spanEnd = spannableString.getSpanEnd(span)
                    // 檢查是否是新的span
                    if (spanStart != start || spanEnd != end) {
                        // 移除舊的span並應用新的
                        spannableString.removeSpan(span)
                        spannableString.setSpan(text, start, end, flags)
                    }
                }
            }
        }
        return spannableString
    }

    /**
     * 用默認標誌對格式進行匹配
     * @receiver 原始字串也就是文字
     * @param text 要套用的物件 有Android span 以及自訂的apply部分所以用Any?
     * @return 已格式化的字串
     */
    fun CharSequence.applySpanWithDefaultFlags(
        text: Any?,
        start: Int,
        end: Int
    ) = applySpan(this,text, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    /**
     * 將字串轉換為小寫，只轉換A~Z，其他字符不變
     * @receiver 原始字串
     * @return 轉換後的字串
     */
    fun String.lowercaseOnlyLetters(): String {
        val length = this.length
        var i = 0
        while (i < length) {
            // The array copy is made only when the first A-Z is found; a string without any is
            // returned as the same instance.
            if (this[i] in 'A'..'Z') {
                val chars = this.toCharArray()
                while (i < length) {
                    val c = chars[i]
                    if (c in 'A'..'Z') {
                        // Flipping bit 0x20 turns 'A' (0x41) into 'a' (0x61); letters outside A-Z
                        // such as accented ones stay as they are.
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }
        return this
    }

    /**
     * 將字串轉換為大寫，只轉換a~z，其他字符不變
     * @receiver 原始字串
     * @return 轉換後的字串
     */
    fun String.uppercaseOnlyLetters(): String {
        val length = this.length
        var i = 0
        while (i < length) {
            // Mirror of lowercaseOnlyLetters: no a-z returns the same instance.
            if (this[i] in 'a'..'z') {
                val chars = this.toCharArray()
                while (i < length) {
                    val c = chars[i]
                    if (c in 'a'..'z') {
                        // Flipping 0x20 turns 'a' (0x61) into 'A' (0x41).
                        chars[i] = (c.code xor 0x20).toChar()
                    }
                    i++
                }
                return String(chars)
            }
            i++
        }
        return this
    }

    /**
     * 轉為MD5
     * @param str 明文
     * @return MD5 十六進位字串的中間16位
     */
    fun md5Short(str: String?): String? {
        try {
            // A null input becomes "", which is returned as is.
            val result = if (str == null) "" else {
                // 生成一个MD5加密计算摘要
                MessageDigest.getInstance("MD5").digest(str.toByteArray(Charset.defaultCharset())).let {
                    val sb = StringBuffer()
                    for (b in it) {
                        //处理0x7f 到 0xff的byte(0x80)异常，byte的补码溢出
                        val bValue: Int = b.toInt() and 0xFF
                        // Pads single digits, e.g. 0x0a becomes "0a", so each byte gives two chars
                        // and the hex string is always 32 long.
                        if (bValue < 0x10) {
                            //小于0F的数需要在前面补0
                            sb.append("0")
                        }
                        //将十进制数转化为十六进制
                        sb.append(Integer.toHexString(bValue))
                    }
                    return@let sb.toString()
                }
            }
            if (result.isEmpty()) return result
            // Keeps chars 8 to 23, the middle 16 of the 32 hex digits.
            return result.substring(8, 24) // 取中間16/32就是8位
        } catch (_: NoSuchAlgorithmException) {
            // Returns null only if the MD5 algorithm is unavailable.
            return null
        }
    }

    /**
     * 返回根錯誤 解包多層錯誤 Fail Throwable
     */
    fun Throwable?.rootCause(): Throwable {
        if (this == null) {
            throw IllegalArgumentException("Cannot unwrap null throwable")
        }
        // Follows cause links to the last one, e.g. a RuntimeException caused by an IOException
        // yields the IOException; a throwable without a cause yields itself.
        return generateSequence(this) { it.cause }.last()
    }

    override fun construct(): Any {
        // Each call returns a new empty LinkedTreeMap.
        return LinkedTreeMap<Any, Any>()
    }

}
