/*
 * Mutable data record that supplies Album's category, category name, name, item list and hasMore
 * properties, with a custom string form.
 */
package app.card

/**
 * hasMore is true unless the caller passes false; items is an untyped List<Any>.
 */
data class RecentPlayedInfo(
        override var category: String?,
        override var categoryName: String?,
        override var name: String?,
        override var items: List<Any>?,
        override var hasMore: Boolean = true
) : Album {
    override fun toString() = "PodcastRecentPlayedInfo(category=${category}, categoryName=${categoryName}, name=${name}, items=${items}, hasMore=${hasMore})"
}
