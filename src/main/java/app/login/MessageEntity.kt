/*
 * Holds a message read by Gson from the annotated JSON keys: type, title and content text, plus
 * three button descriptions, each declared nullable.
 */
package app.login

import com.google.gson.annotations.SerializedName

data class MessageEntity(

    @SerializedName("type")
    val type: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("action_button")
    val actionButton: ActionButtonEntity?,

    @SerializedName("aux_action_button")
    val auxActionButton: ActionButtonEntity?,

    @SerializedName("close_button")
    val closeButton: ActionButtonEntity?
)
