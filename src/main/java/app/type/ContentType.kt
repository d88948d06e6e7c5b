/*
 * Lists content kinds, each tied to a label string, with UNKNOWN_TYPE using a different label
 * style. The label is a var, so it can be reassigned at runtime.
 */
package app.type

enum class ContentType(var label: String) {
    JUMBO_0("jumbo_0"),
    PLAYLIST_0("playlist_0"),
    PLAYLIST_1("playlist_1"),
    PLAYLIST_2("playlist_2"),
    CHART_0("chart_0"),
    RUNWAY_0("runway_0"),
    VIDEO_0("video_0"),
    EVENT_0("event_0"),
    ARTICLE_0("article_0"),
    LISTEN_WITH_0("listen_with_0"),
    LINK_0("link_0"),
    UNKNOWN_TYPE("UnknownType")
}
