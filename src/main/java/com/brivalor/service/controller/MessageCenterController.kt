package com.brivalor.service.controller

import com.brivalor.api.implementation.notification.TabsListRequest
import com.brivalor.service.`object`.MessageInfo
import com.brivalor.service.`object`.UserInfo
import org.koin.java.KoinJavaComponent

/**
 * The account's message center: refresh reads the notification tabs from the server, update sets
 * what the center holds and hands its tabs to the user, whose tabs the notification centre lists.
 */
object MessageCenterController {
    var messageInfo = MessageInfo()
        private set

    fun update(info: MessageInfo) {
        messageInfo = info
        KoinJavaComponent.get<UserInfo>(UserInfo::class.java).notificationTabs = info.tabs
    }

    fun refresh() {
        TabsListRequest()
            .setSuccessListener { result -> update(MessageInfo(result.hasNew, result.tabs)) }
            .start()
    }
}
