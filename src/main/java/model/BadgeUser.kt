package model

import app.daldavik.PaginationEntity

/**
 * The paging of a user's badge list.
 */
class BadgeUser(pagination: PaginationEntity) {
    val nextOffset: String = pagination.nextOffset
}
