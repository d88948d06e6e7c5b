/*
 * Carries a day pass's title, used day and notice, each read by Gson from its JSON key.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class DayPassEntity(
    @SerializedName("title") val title: String,
    @SerializedName("used_day") val usedDay: String,
    @SerializedName("notice") val notice: String
)
