/*
 * Carries one newest-episodes section as an Album, with nullable name, category and items, and a
 * hasMore flag that defaults to true.
 */
package podcast.newest

import app.card.Album

data class NewestEpisodeInfo(
    override var name: String?,
    override var category: String?,
    override var categoryName: String?,
    override var items: List<Any>?,
    override var hasMore: Boolean = true
) : Album {

    /**
     * Prints every field, and null ones appear as the text null.
     */
    override fun toString(): String {
        return "PodcastNewestEpisodeInfo(" +
            "name=$name, " +
            "category=$category, " +
            "categoryName=$categoryName, " +
            "items=$items, " +
            "hasMore=$hasMore" +
            ")"
    }
}
