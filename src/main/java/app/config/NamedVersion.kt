/*
 * Pairs a name with a minimum support version, defaulting to empty and zero.
 */
package app.config

import com.google.gson.annotations.SerializedName

class NamedVersion {
    @SerializedName("minimum_support_version")
    var minimumSupportVersion = 0

    @SerializedName("name")
    var name: String = ""
}
