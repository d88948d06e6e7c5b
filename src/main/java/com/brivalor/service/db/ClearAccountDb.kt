/*
 * Deletes the database file named from the label (label "a" gives "brivalor_db_a") and returns
 * deleteDatabase's success flag.
 */
package com.brivalor.service.db

import android.content.Context

internal class ClearAccountDb(private val context: Context, private val label: String) {

    suspend fun clear(): Boolean {
        return context.deleteDatabase("brivalor_db_$label")
    }
}
