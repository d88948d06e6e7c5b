/*
 * Records click and edit events for the library screen through EventLogController. A UserInfo is
 * injected through Koin and read when a user event is logged, with its expireTime sent as the
 * object id.
 */
package com.brivalor.mylibrary.view.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyLibraryBehavior : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so UserInfo must be bound in the Koin graph before
     * a user event is logged.
     */
    private val User: UserInfo by inject()

    // region MyLibrary/Buttons

    fun logLibraryTypeClick(objectId: String, index: Int? = null, playlistName: String = "") {
        // A null index gives an empty order; index 2 gives "3". The playlist name defaults to
        // empty and is sent as the object name.
        val objectOrder: String = index?.let { (it + 1).toString() } ?: ""
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("My library")
                .setObjectType("library type")
                .setObjectId(objectId)
                .setObjectOrder(objectOrder)
                .setObjectName(playlistName)
                .setVersion("1.1")
                .build()
        )
    }

    //endregion

    // region MyLibrary/UserEvents

    fun logUserEdit(sourceType: String) {
        // Reads User.expireTime at call time, so each event carries the current value.
        EventLogController.recordEvent(
            EventLogBuilder("Edit")
                .setScreenName("My library")
                .setObjectType("user")
                .setObjectId(User.expireTime)
                .setSourceType(sourceType)
                .setVersion("1.1")
                .build()
        )
    }

    fun logUserClick(sourceType: String) {
        // Differs from logUserEdit only in the event name and an explicitly empty tab name.
        EventLogController.recordEvent(
            EventLogBuilder(eventName = "Click")
                .setScreenName(screenName = "My library")
                .setTabName(tabName = "")
                .setObjectType(objectType = "user")
                .setObjectId(objectId = User.expireTime)
                .setSourceType(sourceType = sourceType)
                .setVersion(version = "1.1")
                .build()
        )
    }

    //endregion
}
