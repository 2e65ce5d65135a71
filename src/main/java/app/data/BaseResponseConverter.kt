/*
 * Converts an OkHttp response for the Net library. The default converter is tried first, and this
 * class inspects the status only when that converter throws ConvertException. A 2xx body is
 * checked for a success code and then handed to the subclass's parseJson. 4xx, 5xx and other
 * statuses become typed exceptions, and a 401 also opens the login screen.
 */
package app.data

import android.app.Activity
import android.content.Intent
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.video.cotton.App
import com.video.cotton.ui.LoginActivity
import com.wandou.plan.xczj.R
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * With the defaults, a body such as {"code":"1",...} counts as success and the error text is read
 * from "msg".
 */
abstract class BaseResponseConverter(
    /**
     * code successful Code
     */
    val successCode: String = "1",
    /**
     * status msg key
     */
    val messageKey: String = "msg"
) : NetConverter {

    /**
     * Code key
     */
    val codeKey = "code"

    /**
     * Parses the response body string into [type].
     */
    abstract fun <R> parseJson(jsonString: String, type: Type): R?

    override fun <R> onConvert(type: Type, response: Response): R? {
        try {
            return NetConverter.DEFAULT.onConvert(type, response)
        } catch (e: ConvertException) {
            if (response.code in 200..299) {
                // The body can be read only once, so this one string feeds both the code check and
                // parseJson; a missing body returns null.
                val bodyString = response.body?.string() ?: return null
                try {
                    val jsonObject = JSONObject(bodyString)

                    // A body without "code", or one that is not a JSON object, throws
                    // JSONException and goes straight to parseJson below.
                    val code = jsonObject.getString(codeKey)
                    // Codes compare as strings, so {"code":"0","msg":"x"} throws ResponseException
                    // carrying "x" and code "0".
                    if (code != successCode) {
                        // 响应码不等于成功值
                        val msg = jsonObject.optString(
                            messageKey, App.getContext().getString(R.string.no_error_message)
                        )
                        throw ResponseException(response, msg, null, code)
                    }
                    return parseJson(bodyString, type)
                } catch (e: JSONException) {
                    return parseJson(bodyString, type)
                }
            }

            when (response.code) {
                in 400..499 -> {
                    // 请求错误
                    if (response.code == 401) {
                        // The login screen is started from this context, which needs
                        // FLAG_ACTIVITY_NEW_TASK when it is not an Activity; the exception is
                        // still thrown afterwards.
                        val context = App.getContext()
                        val intent = Intent(context, LoginActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                    throw RequestParamsException(response, response.code.toString())
                }
                in 500..Int.MAX_VALUE -> {
                    // 服务器内部错误
                    throw ServerResponseException(response, response.code.toString())
                }
                else -> {
                    throw ConvertException(response, "Http status code not within range")
                }
            }
        }
    }
}
