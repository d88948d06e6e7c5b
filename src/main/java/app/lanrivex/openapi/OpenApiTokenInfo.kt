package app.lanrivex.openapi

/**
 * Open API 權杖資訊
 */
data class OpenApiTokenInfo(
    val accessToken: String,
    val expiresTimeStamp: Long, // 權杖過期時間戳
    val tokenType: String
)
