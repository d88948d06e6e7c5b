/*
 * Wraps the list of EncryptId values returned as one result.
 */
package app.media

data class EncryptResult(val encryptIds: List<EncryptId>)
