package com.brivalor.service.preferences

import android.content.Context

/**
 * Per-user file; forUser with userKey "42" opens "pref_account_42".
 */
class AccountPreferences private constructor(context: Context, fileName: String) : BasePreferences(context, fileName) {

    companion object {
        private var instance: AccountPreferences? = null

        fun forUser(context: Context, userKey: String): AccountPreferences {
            val fileName = "pref_account_$userKey"
            if (instance == null || instance!!.isNewFileName(fileName)) {
                instance = AccountPreferences(context, fileName)
            }
            return instance!!
        }
    }
}
