package util

import java.security.MessageDigest

/** Lower-case hex MD5 of the UTF-8 text. */
fun String.md5Encode(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
