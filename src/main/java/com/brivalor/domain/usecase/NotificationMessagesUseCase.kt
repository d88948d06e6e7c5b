package com.brivalor.domain.usecase

import com.brivalor.service.`object`.NotificationMessage
import com.brivalor.service.`object`.NotificationTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The notification inbox: its tabs, the paged messages of one tab, and the read marks.
 */
interface NotificationMessagesUseCase {
    /**
     * The inbox tabs, sent again whenever they change.
     */
    fun getTabs(): SharedFlow<List<NotificationTab>>

    /**
     * One page of a tab's messages. An empty offset asks for the first page; the first value of
     * the pair is the offset of the next page.
     */
    fun fetchMessages(type: String, offset: String): Flow<Pair<String, List<NotificationMessage>>>

    fun markMessageAsRead(messageId: String): Flow<Unit>

    fun markTabAsRead(type: String): Flow<Unit>
}
