/*
 * Mutable host details whose fields default to empty strings and false.
 */
package app.mode

data class ProgramHostInfo(
    var djId: String = "",
    var djName: String = "",
    var avatarUrl: String = "",
    var isVerified: Boolean = false
)
