/*
 * Mutable pair of a nullable string offset and nullable limit, with custom text.
 */
package app.card

data class PagingInfo(var offset: String?, var limit: Int?) {
    override fun toString() = "PodcastPagingInfo(offset=${offset}, limit=${limit})"
}
