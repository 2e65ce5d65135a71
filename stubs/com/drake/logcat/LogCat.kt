// Stand-in for LogCat (com.github.liangjingkanji:LogCat, not served by any registry): logs any value to logcat.
package com.drake.logcat

import android.util.Log

object LogCat {
    @JvmStatic @JvmOverloads fun d(msg: Any?, tag: String = "日志") = Log.d(tag, msg.toString())

    @JvmStatic @JvmOverloads fun e(msg: Any?, tag: String = "日志") = Log.e(tag, msg.toString())
}
