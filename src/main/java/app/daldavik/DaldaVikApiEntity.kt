package app.daldavik

import com.google.gson.annotations.SerializedName

/**
 * Gson fills daldaVikData from the JSON "data" key of the response.
 */
data class DaldaVikApiEntity(
        @SerializedName("data")
        var daldaVikData: DaldaVikDataEntity
)
