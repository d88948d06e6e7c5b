/*
 * A closed set of badge list items: an image URL, a URL with a count, a next marker, or an empty
 * slot.
 */
package com.brivalor.mylibrary2

sealed class Badge {
    data class UrlBadge(val url: String) : Badge() {
        override fun toString(): String = "Badge(url=$url)"
    }

    data class BadgeWithText(val text: Int, val url: String) : Badge()
    object NextBadge : Badge()
    object EmptyBadge : Badge()
}
