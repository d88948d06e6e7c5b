/*
 * Copies a GlideUrl into a new one with the same URL string, rebuilding its headers one by one.
 * Only the User-Agent value is changed, and any header whose value ends up null is dropped.
 */
package app.glide

import android.text.TextUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.brivalor.library.utils.CryptoUtils

class GlideUrlUtils {
    companion object {

        // Rebuilds the URL with its headers, filling in and converting the User-Agent value.
        @JvmStatic
        fun sanitizeHeaders(url: GlideUrl?): GlideUrl? {
            // A null input gives a null result, with no headers read.
            url ?: return null

            // This is reassigned on each add, so the final build() sees every header that was
            // kept.
            var builder = LazyHeaders.Builder()
            url.headers.keys.forEach { key ->
                var value = url.headers[key]
                if ("User-Agent" == key) {
                    if (TextUtils.isEmpty(value as CharSequence?)) {
                        // Covers both a missing and an empty value; the system property may itself
                        // be null.
                        value = System.getProperty("http.agent")
                    }
                    value = value?.let {
                        CryptoUtils.toHeaderValue(it)
                    }
                }
                // A null value here, such as a User-Agent with no fallback, drops that header.
                value?.let {
                    builder = builder.addHeader(key, it)
                }
            }

            return GlideUrl(url.toStringUrl(), builder.build())
        }
    }
}
