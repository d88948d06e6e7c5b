package app.login

import com.google.gson.annotations.SerializedName

/**
 * redemption is nullable and may be absent; tellUs is declared non-null.
 */
data class SwitchEntity(

    @SerializedName("redemption")
    val redemption: Redemption?,

    @SerializedName("tell_us")
    val tellUs: TellUs
)
