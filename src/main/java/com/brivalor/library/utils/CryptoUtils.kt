package com.brivalor.library.utils

import android.util.Base64
import com.brivalor.ui.KKApp
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hashing and text helpers for request parameters, cache names and labels.
 */
object CryptoUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text, 32 characters.
     */
    @JvmStatic
    fun md5Hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)

    @JvmStatic
    fun toText(bytes: ByteArray): String = String(bytes)

    /**
     * Drops the characters an HTTP header value cannot carry, keeping printable ASCII and tabs.
     */
    @JvmStatic
    fun toHeaderValue(value: String): String = value.filter { it == '\t' || it in ' '..'~' }

    /**
     * The value of the first sid= parameter in the text, e.g. "a=1&sid=xyz&b=2" gives "xyz". Null
     * when there is none.
     */
    @JvmStatic
    fun extractSid(text: String): String? = Regex("sid=([^&\\s]+)").find(text)?.groupValues?.get(1)

    @JvmStatic
    fun isValidToken(token: String?): Boolean = !token.isNullOrEmpty()

    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /**
     * Comma-joined, e.g. ["A", "B"] gives "A, B". Null gives "".
     */
    @JvmStatic
    fun joinTags(tags: List<String>?): String = tags?.joinToString(", ") ?: ""

    @JvmStatic
    fun getResourceString(resId: Int): String = KKApp.appContext.getString(resId)
}
