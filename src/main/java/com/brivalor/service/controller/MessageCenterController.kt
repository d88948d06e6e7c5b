package com.brivalor.service.controller

import com.brivalor.api.implementation.notification.TabsListRequest
import com.brivalor.service.`object`.MessageInfo

/**
 * The account's message center: refresh reads the notification tabs from the server, update sets
 * what the center holds.
 */
object MessageCenterController {
    var messageInfo = MessageInfo()
        private set

    fun update(info: MessageInfo) {
        messageInfo = info
    }

    fun refresh() {
        TabsListRequest()
            .setSuccessListener { result -> update(MessageInfo(result.hasNew, result.tabs)) }
            .start()
    }
}
