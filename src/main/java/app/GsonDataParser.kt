/*
 * Deserialises responses with Gson. When the body is a JSON object with a data field, that field's
 * text is parsed; otherwise the whole body is parsed.
 */
package app

import app.data.BaseResponseConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * Passes 200 and message to BaseResponseConverter.
 */
class GsonDataParser : BaseResponseConverter("200", "message") {

    @JvmField
    val gson: Gson = GsonBuilder().serializeNulls().create()
    override fun <R> parseJson(response: String, succeed: Type): R {
        var body = response
        try {
            body = JSONObject(response).getString("data")
        } catch (e: Exception) {

        }
        return gson.fromJson(body, succeed)
    }
}
