/*
 * Mutable loading state for one seed's list, tracking its status, resulting list id, images and a
 * pending Runnable.
 */
package app.home

import com.brivalor.service.`object`.Photo

data class SparkleLoadingInfo(
    var status: Status,
    var seedInfo: SparkleSeedInfo? = null,
    var listId: String = "",
    var images: List<Photo> = listOf(Photo(), Photo(), Photo()),
    var runnable: Runnable? = null
) {
    enum class Status {
        Init,
        Loading,
        Error,
        Loaded
    }
}
