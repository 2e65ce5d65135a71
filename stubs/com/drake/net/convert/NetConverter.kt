// Stand-in for Net (com.drake.net, not served by any registry): turns a response into the requested type.
package com.drake.net.convert

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.DownloadFileException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.net.request.DownloadConfig
import okhttp3.Response
import okio.ByteString
import okio.buffer
import okio.sink
import java.io.File
import java.lang.reflect.Type

interface NetConverter {
    /** [succeed] is the type the caller asked for (e.g. Get<Bean> gives Bean). */
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    /** Response, String, ByteArray, ByteString and File (download); any other type: ConvertException. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (succeed == Response::class.java) return response as R
            if (succeed !in listOf(String::class.java, ByteArray::class.java, ByteString::class.java, File::class.java))
                throw ConvertException(response, "NetConverter.DEFAULT can't convert to $succeed")
            val code = response.code
            when {
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                code !in 200..299 -> throw ResponseException(response, code.toString())
            }
            val body = response.body ?: throw ConvertException(response, "no response body")
            return when (succeed) {
                String::class.java -> body.string()
                ByteArray::class.java -> body.bytes()
                ByteString::class.java -> body.byteString()
                else -> response.download()
            } as R
        }

        /** Writes the body to the file named by setDownloadDir/setDownloadFileName (else the url's name in filesDir). */
        private fun Response.download(): File {
            val cfg = request.tag(DownloadConfig::class.java)
            val dir = cfg?.dir ?: NetConfig.app.filesDir.absolutePath
            val name = cfg?.fileName ?: header("Content-Disposition")?.substringAfter("filename=", "")?.trim('"', ' ')?.ifEmpty { null }
                ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
            val file = if (cfg?.fileName != null || File(dir).isDirectory) File(dir, name) else File(dir)
            val tmp = File(file.path + ".net-tmp")
            try {
                file.parentFile?.mkdirs()
                body!!.source().use { source -> tmp.sink().buffer().use { it.writeAll(source) } }
                file.delete()
                if (!tmp.renameTo(file)) throw java.io.IOException("can't rename $tmp")
            } catch (e: Exception) {
                tmp.delete()
                throw DownloadFileException(this, e.message, e)
            }
            return file
        }
    }
}
