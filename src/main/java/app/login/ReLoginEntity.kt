/*
 * Gson model of a re-login reply, mapping snake_case JSON keys such as relogin_status and
 * sid_activation to camelCase properties.
 */
package app.login

import com.google.gson.annotations.SerializedName

/**
 * The JSON key switch fills the property switchEntity; every field, that nested object included,
 * is declared non-null.
 */
data class ReLoginEntity(

    @SerializedName("ver")
    val ver: String,

    @SerializedName("sid")
    val sid: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("login_msg")
    val loginMsg: String,

    @SerializedName("now_time")
    val nowTime: Long,

    @SerializedName("accept_lang")
    val acceptLang: String,

    @SerializedName("relogin_status")
    val reloginStatus: Int,

    @SerializedName("relogin_msg")
    val reloginMsg: String,

    @SerializedName("msno")
    val msno: Long,

    @SerializedName("sid_activation")
    val sidActivation: Int,

    @SerializedName("sub_status")
    val subStatus: Int,

    @SerializedName("switch")
    val switchEntity: SwitchEntity
)
