package app.data

import app.util.Cipher
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.video.cotton.App
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Passes success code "1" and message key "msg" to the base converter.
 */
class PlainResponseConverter : BaseResponseConverter("1", "msg") {

    val gson: Gson = GsonBuilder().serializeNulls().create()

    override fun <R> parseJson(jsonString: String, type: Type): R {
        var jsonString = jsonString
        // If the body is not a JSON object, Gson parses the original string.
        try {
            val jsonObject = JSONObject(jsonString)
            var data = jsonObject.optString("data")
            // A non-empty "data" other than the literal "null" replaces the whole body with
            // its deciphered text, using an empty key.
            if (data.isNotEmpty() && data != "null") {
                App.getContext()
                jsonString = Cipher.decrypt(data, "")
            }
        } catch (e: JSONException) {
            // keep the current string and let Gson parse it
        }
        return gson.fromJson(jsonString, type)
    }
}
