/*
 * Groups a titled and subtitled set of seed tracks for one home section.
 */
package app.home

data class SparkleInfo(
    val title: String,
    val subTitle: String,
    val seeds: List<SparkleSeedInfo>
)
