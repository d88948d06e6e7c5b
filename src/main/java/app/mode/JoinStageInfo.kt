/*
 * Wraps a single nullable FollowerParticipantInfo; callers must null-check before use.
 */
package app.mode

data class JoinStageInfo(
    val participant: FollowerParticipantInfo?
)
