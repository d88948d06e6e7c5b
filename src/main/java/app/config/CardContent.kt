/*
 * Holds the audio, image and text strings of one card, read by Gson from matching JSON keys; any
 * key that is missing stays an empty string.
 */
package app.config

import com.google.gson.annotations.SerializedName

class CardContent {
    @SerializedName("audio")
    var audio: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("subtitle")
    var subtitle: String = ""

    @SerializedName("button")
    var button: String = ""

    @SerializedName("loudness")
    var loudness: String = ""

    @SerializedName("link")
    var link: String = ""
}
