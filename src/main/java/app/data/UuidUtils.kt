package app.data

import android.content.Context
import java.util.UUID

/** The id of this installation, made once and kept; the API knows the device by it. */
object UuidUtils {
    fun getUuid(context: Context): String {
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("uuid", it).apply()
        }
    }
}
