/*
 * Bundles featured card groups with a timestamp and an optional offset string.
 */
package app.card

data class FeaturedInfo(
    val timeStamp: Long,
    val offset: String?,
    val cardInfoList: MutableList<CardGroupInfo>,
)
