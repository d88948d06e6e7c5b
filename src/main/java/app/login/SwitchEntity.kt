/*
 * Gson model of two switches that share one type, imported under two alias names.
 */
package app.login

import app.config.ConfigResponse.ConfigData.PodcastSwitch as Redemption
import app.config.ConfigResponse.ConfigData.PodcastSwitch as TellUs
import com.google.gson.annotations.SerializedName

/**
 * redemption may be null, while tellUs is declared non-null.
 */
data class SwitchEntity(

    @SerializedName("redemption")
    val redemption: Redemption?,

    @SerializedName("tell_us")
    val tellUs: TellUs
)
