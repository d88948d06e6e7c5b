package discover.entity

import com.google.gson.annotations.SerializedName
import com.brivalor.api.commonentity.ExtrasEntity

/**
 * The fields every discover card entity shares. Gson fills them, so a missing key keeps its
 * default.
 */
open class BaseEntity {

    @SerializedName("content_type")
    var contentType: String = ""

    @SerializedName("headline")
    var headline: String = ""

    @SerializedName("extras")
    var extras: ExtrasEntity? = null
}
