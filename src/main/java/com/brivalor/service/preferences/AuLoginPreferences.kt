/*
 * Loads and saves fields of the injected UserInfo to and from the private pref_aulogin file. load
 * copies stored values into the user only when it has a non-empty uid. save writes them back and
 * flattens the extra parameter map into one newline-separated string. The companion keeps a single
 * instance.
 */
package com.brivalor.service.preferences

import android.content.Context
import android.content.SharedPreferences
import com.brivalor.service.`object`.UserInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuLoginPreferences(context: Context) : KoinComponent {
    private val prefs: SharedPreferences = context.getSharedPreferences("pref_aulogin", Context.MODE_PRIVATE)
    private val user: UserInfo by inject()

    fun load() {
        if (user.uid.isNotEmpty()) {
            try {
                user.setDisplayName(prefs.getString(keyAuSysId, "") ?: "")
                user.setCountryCode(prefs.getString(keyBrivalorId, "") ?: "")

                // The literal text "null" stored for the market is treated as no country code.
                if (user.getMarket() == "null") {
                    user.setCountryCode("")
                }

                val unsubReason = prefs.getString(keyUnsubReason, "") ?: ""
                if (unsubReason.isNotEmpty()) {
                    // Each line holds one key::value pair. For "a::1\nb::2\n" the trailing empty
                    // piece splits into one part and is skipped, and so is any value that itself
                    // contains ::.
                    val params = unsubReason.split("\n")
                    if (params.isNotEmpty()) {
                        params.forEach {
                            val value = it.split("::")
                            if (value.size == 2) {
                                user.getExtraParams()[value[0]] = value[1]
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Unreadable stored values are ignored.
            }
        }
    }

    fun save() {
        val edit = prefs.edit()

        edit.putString(keyAuId, user.getSecretKey()).apply()
        edit.putString(keyAuSysId, user.getDisplayName()).apply()
        edit.putString(keyBrivalorId, user.getMarket()).apply()

        // When the map is empty nothing is written, so a previously stored string stays as it was.
        if (user.getExtraParams().isNotEmpty()) {
            var s = ""
            user.getExtraParams().keys.forEach {
                s += "$it::${user.getExtraParams()[it]}\n"
            }
            edit.putString(keyUnsubReason, s).apply()
        }

        edit.apply()
    }

    companion object {

        private val keyAuId = "service_au_id"
        private val keyAuSysId = "service_au_sys_id"
        private val keyBrivalorId = "service_brivalor_id"
        private val keyUnsubReason = "service_unsub_reason"

        private var instance: AuLoginPreferences? = null

        /**
         * The context passed on the first call is the one kept; later calls ignore theirs.
         */
        fun getInstance(context: Context): AuLoginPreferences {
            if (instance == null) {
                instance = AuLoginPreferences(context)
            }
            return instance!!
        }
    }
}
