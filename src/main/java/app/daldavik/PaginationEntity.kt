/*
 * Gson-mapped paging info: a total count and the next offset string.
 */
package app.daldavik

import com.google.gson.annotations.SerializedName

data class PaginationEntity(
        @SerializedName("total")
        var total: Int,
        @SerializedName("next_offset")
        var nextOffset: String
)
