package app.pathutil

/**
 * A path held as its segments.
 */
interface ApiMockingManager {
    val segments: List<String>
}
