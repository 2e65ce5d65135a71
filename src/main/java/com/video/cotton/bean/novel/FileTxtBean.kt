/*
 * Wraps an optional File as a row in a file list, deriving its size text, date, name, icon and id
 * from that file each time they are read, and holds a bindable check flag. Every derived getter
 * returns null or empty text while mFile is unset. fileCheckShow decides whether the row can be
 * checked, and LocalBean counts rows by that flag together with fileCheck.
 */
package com.video.cotton.bean.novel

import com.wandou.plan.xczj.R
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.math.BigInteger
import java.security.MessageDigest
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.log10
import kotlin.math.pow

class FileTxtBean : BaseObservable(){
    @get:Bindable
    var fileCheck: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    var isLocal: Boolean = false

    var mFile: File? = null

    var type: Int = 0

    /**
     * Regular files get a size with a unit scaled by powers of 1024, and directories get their
     * entry count.
     */
    val fileSize: String?
        get() = mFile?.let {
            if (it.isFile) {
                val fileSize = it.length()
                // Empty files return early, since log10 of zero has no finite value.
                if (fileSize <= 0) {
                    return "0"
                }
                val units = arrayOf("b", "kb", "M", "G", "T")
                // The unit index is floor(log base 1024 of the size): for 1536 bytes it is 1, and
                // 1536 / 1024 formats as "1.5 kb".
                val digitGroup = (log10(
                    fileSize.toDouble()
                ) / log10(1024.0)).toInt()
                return DecimalFormat("#,##0.##")
                    .format(
                        fileSize.toDouble() / 1024.0.pow(digitGroup.toDouble())
                    ) + " " + units[digitGroup]
            } else {
                return "${it.list()?.size}项"
            }
        }

    val fileTime: String?
        get() = mFile?.let {
            return SimpleDateFormat("yyyy-MM-dd").format(Date(it.lastModified()))
        }

    val img: Int?
        get() = mFile?.let {
            if (it.isFile) {
                R.drawable.file_txt
            } else {
                R.drawable.file_folder
            }
        }

    val fileName: String
        get() = mFile?.name ?: ""

    val id: String?
        get() = mFile?.absolutePath?.let {
            // The middle 16 hex digits of the MD5 of the path (as TextUtils2.md5Short).
            "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(it.toByteArray()))).substring(8, 24)
        }

    /**
     * Only regular files that are not local can be checked.
     */
    val fileCheckShow: Boolean
        get() = mFile != null && mFile!!.isFile && !isLocal

}
