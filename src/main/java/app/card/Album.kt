package app.card

/**
 * One podcast section: its category, name and items, and whether more can be loaded.
 */
interface Album {
    val category: String?
    val categoryName: String?
    val name: String?
    val items: List<Any>?
    val hasMore: Boolean
}
