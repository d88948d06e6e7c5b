/*
 * Gson model of a sticky message; the JSON key display_tab fills the string list displayTags.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class StickyMsgEntity(

    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("link")
    val link: String,

    @SerializedName("display_tab")
    val displayTags: List<String>
)
