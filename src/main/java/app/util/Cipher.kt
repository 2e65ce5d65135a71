package app.util

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher as JCipher
import javax.crypto.spec.SecretKeySpec

/**
 * The cipher of the API's `data` fields and of the app's enciphered texts: AES/ECB/PKCS5Padding
 * under the MD5 of the key (so any key, the empty one too, gives 16 bytes), Base64 outside.
 */
object Cipher {
    private fun cipher(mode: Int, key: String) = JCipher.getInstance("AES/ECB/PKCS5Padding").apply {
        init(mode, SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES"))
    }

    @JvmStatic
    fun decrypt(data: String, key: String): String =
        String(cipher(JCipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)

    @JvmStatic
    fun encrypt(text: String, key: String): String =
        Base64.encodeToString(cipher(JCipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}
