/*
 * Gson wrapper that holds the payload's data array as DataItem entries, or null when the key is
 * absent.
 */
package api.entity

import com.google.gson.annotations.SerializedName

data class BroadcastHistoryEntity(@SerializedName("data")
                                       val data: List<DataItem>? = null)
