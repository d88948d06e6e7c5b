package com.brivalor.service.`object`

/**
 * What the message center holds for the account: whether anything new came in, and the tabs with
 * their own new flags. The empty one is what a signed-out app shows.
 */
class MessageInfo(
    val hasNew: Boolean = false,
    val tabs: ArrayList<NotificationTab> = ArrayList()
)
