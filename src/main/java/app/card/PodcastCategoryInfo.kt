/*
 * Carries the same Album properties as PodcastArticlesInfo, but without Gson key annotations or
 * Serializable.
 */
package app.card

data class PodcastCategoryInfo(
        override var category: String?,
        override var categoryName: String?,
        override var name: String?,
        override var items: List<Any>?,
        override var hasMore: Boolean = true,
) : Album
