/*
 * Pairs a numeric id with its encryptId string.
 */
package app.media

data class EncryptId(
    val id: Long,
    val encryptId: String
)
