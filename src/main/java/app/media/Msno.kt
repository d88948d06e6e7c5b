/*
 * Holds a decryptedMsno Long alongside an encryptedMsno String.
 */
package app.media

data class Msno(
        val decryptedMsno: Long,
        val encryptedMsno: String
)
