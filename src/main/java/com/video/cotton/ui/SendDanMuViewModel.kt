/*
 * Shares a sent danmaku with observers, can upload it to the first danmaku host, and appends it as
 * a <d> element to a per-player XML file under the app's external "Video/Danmu" folder. It also
 * fetches the danmaku for a video id and posts the resulting cache file path. sendDanMu posts to
 * danmuData at once, then does the upload and the file work in a lifecycle-bound coroutine.
 * getDanMu reports only through danMuPath. dmDialogShow is only exposed here and is never written.
 */
package com.video.cotton.ui

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drake.net.utils.scopeLife
import app.GsonDataParser
import com.video.cotton.App
import com.core.video.bean.DanmuBean
import com.core.video.bean.SendDanmuBean
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import com.video.cotton.model.Api
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.OutputStreamWriter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import util.UpdateUtils

class SendDanMuViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the last bean passed to sendDanMu and is read through getDanmuDataValue.
     */
    private val danmuData: MutableLiveData<SendDanmuBean> by lazy { MutableLiveData<SendDanmuBean>() }
    val dmDialogShow:MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    //弹幕的保存路径
    val danMuPath: MutableLiveData<String> by lazy { MutableLiveData<String>() }


    fun getDanmuDataValue(): MutableLiveData<SendDanmuBean> {
        return danmuData
    }

    fun sendDanMu(danmuBean: SendDanmuBean) {
        // Posted before the coroutine starts, with the time still in milliseconds, so observers
        // see the danmaku whether or not the upload and save succeed.
        danmuData.postValue(danmuBean)
        scopeLife {
            // Converts the time from milliseconds to seconds for the upload and the local save, on a
            // copy, so the bean posted to danmuData keeps its milliseconds.
            val danmuBean = danmuBean.copy(time = danmuBean.time / 1000)
            if (Api.isDanMu) {
                //发送弹幕
                val json = Gson().toJson(danmuBean)
                LogCat.e("提交弹幕json:$json")
                // Api.dmHostList must hold at least one entry, and only the first one is used.
                val dmApi = Api.dmHostList[0] + "/dmku/index.php?ac=add"

                val request = Post<String>(dmApi) {
                    json(json)
                }
                val res: String = try {
                    request.await()
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine stops instead of going on to save.
                    // Any other failure becomes its text, is only logged, and the save below still
                    // runs.
                    if (e is CancellationException) throw e
                    e.toString()
                }
                LogCat.e("提交弹幕：${res}")
            }
            //保存弹幕
            val danPosition =
                BigDecimal(danmuBean.time).setScale(2, RoundingMode.HALF_UP).toString()
            val danTime = (System.currentTimeMillis() / 1000).toString()
            // Drops the alpha byte, so "#FF0000" parses to 0xFFFF0000 and is written as 0xFF0000,
            // that is 16711680.
            val danColor = Color.parseColor(danmuBean.color) and 0x00FFFFFF

            val danXml =
                "<d p=\"${danPosition},${danmuBean.type},${25},${danColor},${danTime},${0},${0},${0}\">" +
                        "${danmuBean.text}".replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</d>"
            val sourceFileName = danmuBean.player + ".xml"
            val folder = File(App.getContext().getExternalFilesDir("Video"), "Danmu")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // The characters * > / : \ ? < | and spaces become underscores, so "My Show?.xml"
            // becomes "My_Show_.xml".
            val filePath = File(folder, sourceFileName.trim().replace("[*>/:\\\\?<|]".toRegex(), "_").replace(" ", "_")).absolutePath
            val file = File(filePath)
            // A missing file is first written empty, so the entry is always saved.
            if (!file.exists()) file.writeText("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<i>\n</i>\n")
            // Writes a sibling file named from the base name plus "_temp" and the extension, then
            // renames it over the original.
            run {
                // 创建临时文件的路径
                val tempFile = File(file.parentFile, "${
                    UpdateUtils.getFileNameWithoutExtension(
                        file.path
                    )
                }_temp.${UpdateUtils.getFileExtension(file.path)}")

                var reader: FileReader? = null
                var bufferedReader: BufferedReader? = null

                var writer: FileOutputStream? = null

                var bufferedWriter: BufferedWriter? = null

                try {
                    reader = FileReader(file)
                    bufferedReader = BufferedReader(reader)
                    var line: String?

                    // 使用 FileOutputStream 以 UTF-8 编码创建 BufferedWriter
                    writer = FileOutputStream(tempFile, false)
                    bufferedWriter = BufferedWriter(OutputStreamWriter(writer, Charsets.UTF_8))

                    // Copies lines up to the first line that is exactly "</i>", writes the new <d>
                    // and then that closing line, and stops. Lines after it are not copied, and a
                    // file with no standalone "</i>" line is copied without the new entry.
                    while (bufferedReader.readLine().also { line = it } != null) {
                        if ("</i>" != line) { // 检查 "</i>" 是否为独立一行
                            bufferedWriter.write(line) // 写入原始行内容
                            bufferedWriter.newLine()
                        } else {
                            bufferedWriter.write(danXml) // 写入新弹幕
                            bufferedWriter.newLine() // 添加新行
                            bufferedWriter.write("$line") // 写入行内容
                            bufferedWriter.newLine() // 添加新行
                            break
                        }
                    }
                    bufferedWriter.flush();
                    // Reached only after the copy and flush succeed. An exception thrown before
                    // this line leaves the original file untouched and is swallowed by the catch
                    // below.
                    tempFile.renameTo(file)

                } catch (_: Throwable) {

                } finally {
                    bufferedWriter?.close()
                    writer?.close()
                    bufferedReader?.close()
                    reader?.close()
                }
            }
        }
    }

    /**
     * 获取弹幕
     */
    fun getDanMu(videoDanId: String) {
        scopeLife {
            val danmuApi = Api.dmHostList[0] + "/dmku/index.php?ac=get&id=${videoDanId}"
            val danResponse = Get<DanmuBean>(danmuApi) {
                converter = GsonDataParser()
            }
            val danMuBean = danResponse.await()
            // The parsed bean and "<id>.xml" go to UpdateUtils.getCacheDirectory, and its returned
            // path is posted.
            danMuPath.postValue(
                UpdateUtils.getCacheDirectory(danMuBean, "${videoDanId}.xml")
            )
        }.catch {
            // A failed request passes an empty DanmuBean instead, so observers still receive a
            // path for "<id>.xml".
            danMuPath.postValue(
                UpdateUtils.getCacheDirectory(
                    DanmuBean(),
                    "${videoDanId}.xml"
                )
            )
        }
    }
}
