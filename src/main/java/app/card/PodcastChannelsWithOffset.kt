/*
 * Pairs a page of channels with the offset string that comes with it.
 */
package app.card

data class PodcastChannelsWithOffset(
    var offset: String,
    var list: List<PodcastChannelInfo>
)
