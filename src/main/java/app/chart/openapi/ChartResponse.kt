/*
 * Wraps a page of chart results that Gson parses into the item list, the paging data and the total
 * summary, and reduces it to a single OpenApiChartInfo. Only the first item is read, and every
 * missing piece becomes an empty string, so the result never carries nulls.
 */
package app.chart.openapi

import app.lanrivex.openapi.OpenApiChartInfo
import com.google.gson.annotations.SerializedName

data class ChartResponse(
    @SerializedName("data") private val items: List<ChartItem>?,
    @SerializedName("paging") private val paging: Paging?,
    @SerializedName("summary") private val summary: Summary?
) {
    fun getDataList(): List<ChartItem>? = items
    fun getPagingInfo(): Paging? = paging
    fun getSummaryInfo(): Summary? = summary

    // Builds the summary from the first chart, using its image whose width is 1000 as cover.
    fun toChartSummary(): OpenApiChartInfo {
        getDataList()?.let { list ->
            list.firstOrNull()?.let { item ->
                val identifier = item.getIdentifier() ?: ""
                val title = item.getTitleText() ?: ""
                val description = item.getDescriptionText() ?: ""
                val contentUrl = item.getUrlText() ?: ""
                // The cover search takes the first image whose width is exactly 1000: widths 640,
                // 1000, 1000 yield the second image's url, while widths 640 and 300, an empty list
                // or a null list all yield an empty string.
                val coverUrl = item.getImageList()?.let { imageList ->
                    imageList.firstOrNull { it.width == 1_000 }?.url ?: ""
                } ?: ""
                return OpenApiChartInfo(
                    id = identifier,
                    title = title,
                    description = description,
                    url = contentUrl,
                    imagesUrl = coverUrl
                )
            }
            // Reached when data is present but empty, so firstOrNull returned null.
            return OpenApiChartInfo(
                id = "",
                title = "",
                description = "",
                url = "",
                imagesUrl = ""
            )
        }
        // Reached when the data key was absent or null, giving the same all-empty result as an
        // empty list.
        return OpenApiChartInfo(
            id = "",
            title = "",
            description = "",
            url = "",
            imagesUrl = ""
        )
    }

    override fun toString(): String =
        "OpenApiChartEntity(data=$items, paging=$paging, summary=$summary)"
}
