/*
 * Pairs a seed track with its list id and category name, where track and listId can be reassigned.
 */
package app.home

import com.brivalor.service.`object`.Track

data class SparkleSeedInfo(
    var track: Track,
    var listId: String,
    val categoryName: String
)
