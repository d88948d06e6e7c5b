/*
 * Pairs a nullable stage id with a nullable HostInfo.
 */
package app.mode

data class StageInfo(
    val stageId: String?,
    val hostInfo: HostInfo?
)
