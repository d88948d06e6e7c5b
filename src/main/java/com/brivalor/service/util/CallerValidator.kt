package com.brivalor.service.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.XmlResourceParser
import android.os.Process
import android.util.Base64
import com.brivalor.library.utils.KKDebug
import org.xmlpull.v1.XmlPullParser

/**
 * Decides which apps may browse the media library: this app, the system, and the apps listed in
 * an XML of allowed callers, each with the signing certificates it must be signed with:
 * `<signature package="..."><key>BASE64 CERTIFICATE</key></signature>`.
 */
class CallerValidator(context: Context, allowedCallersResId: Int) {

    private val packageManager: PackageManager = context.packageManager

    /** Package name to the Base64 certificates that package may be signed with. */
    private val allowedCallers: Map<String, Set<String>> = readAllowedCallers(context.resources.getXml(allowedCallersResId))

    fun isAllowedCaller(callingPackage: String, callingUid: Int): Boolean {
        if (callingUid == Process.myUid() || callingUid == Process.SYSTEM_UID) {
            return true
        }
        val allowedKeys = allowedCallers[callingPackage] ?: return false
        val certificate = getSigningCertificate(callingPackage) ?: return false
        val allowed = certificate in allowedKeys
        if (!allowed) {
            KKDebug.warning(TAG, "Caller $callingPackage is not signed with an allowed certificate")
        }
        return allowed
    }

    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    private fun getSigningCertificate(packageName: String): String? {
        return try {
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // Apps signed with more than one certificate are not accepted.
            if (signatures == null || signatures.size != 1) null else Base64.encodeToString(signatures[0].toByteArray(), Base64.NO_WRAP)
        } catch (e: PackageManager.NameNotFoundException) {
            KKDebug.warning(TAG, "Caller package not found: $packageName")
            null
        }
    }

    private fun readAllowedCallers(parser: XmlResourceParser): Map<String, Set<String>> {
        val callers = HashMap<String, MutableSet<String>>()
        var currentPackage: String? = null
        try {
            var event = parser.next()
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "signature" -> currentPackage = parser.getAttributeValue(null, "package")
                        "key" -> currentPackage?.let { packageName ->
                            val key = PackageValidatorPatterns.getWhitespacePattern().replace(parser.nextText(), "")
                            callers.getOrPut(packageName) { HashSet() }.add(key)
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "signature") {
                    currentPackage = null
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            KKDebug.error(TAG, "Could not read the allowed callers: " + e.message)
        } finally {
            parser.close()
        }
        return callers
    }

    companion object {
        private const val TAG = "CallerValidator"
    }
}
