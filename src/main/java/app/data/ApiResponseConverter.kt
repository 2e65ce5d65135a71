package app.data

import app.util.Cipher
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.video.cotton.App
import com.video.cotton.model.Api
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class ApiResponseConverter : BaseResponseConverter() {

    val gson: Gson = GsonBuilder().serializeNulls().create()

    override fun <R> parseJson(jsonString: String, type: Type): R {
        var jsonString = jsonString
        try {
            val jsonObject = JSONObject(jsonString)
            var data = jsonObject.optString("data")
            // Non-empty "data" replaces the body with its deciphered text, using the key from
            // Api.jKey.
            if (data.isNotEmpty() && data != "null") {
                App.getContext()
                jsonString = Cipher.decrypt(data, Api.jKey)
            } else if (!type.toString().contains("EmptyBean"))
                jsonString = ""
        } catch (e: JSONException) {
            // keep the current string and let Gson parse it
        }
        return gson.fromJson(jsonString, type)
    }
}
