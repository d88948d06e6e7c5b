/*
 * Gson-mapped pair of a description text and an integer counter value.
 */
package app.badge.model

import com.google.gson.annotations.SerializedName

data class CounterValueEntity(
    @SerializedName("desc")
    var desc: String,
    @SerializedName("value")
    var value: Int)
