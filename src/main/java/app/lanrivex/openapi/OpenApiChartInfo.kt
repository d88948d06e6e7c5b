package app.lanrivex.openapi

/**
 * Open API 音樂排行榜資訊
 *
 * @param id            Open API 音樂排行榜 ID
 * @param title         Open API 音樂排行榜標題
 * @param description   Open API 音樂排行榜說明
 * @param url           Open API 音樂排行榜 URL
 * @param imagesUrl     Open API 音樂排行榜圖片 URL
 */
data class OpenApiChartInfo(
    val id: String,
    val title: String,
    val description: String,
    val url: String,
    val imagesUrl: String
)
