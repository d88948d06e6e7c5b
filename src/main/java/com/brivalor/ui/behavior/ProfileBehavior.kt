/*
 * Records profile-page events, each through an EventLogBuilder chain that ends with version "1.1",
 * build and EventLogController.recordEvent. The caller sets selfProfile before logProfileMoreView,
 * because that flag alone picks between the self and others view events; the other methods ignore
 * it. profileService is injected through Koin and is read only by the deprecated menu-edit method.
 */
package com.brivalor.ui.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileBehavior : KoinComponent {
    var selfProfile: Boolean = false
    private val profileService: UserInfo by inject()

    /**
     *  Render the broadcast card on self profile .
     */
    fun logBroadcastCardRender() {
        EventLogBuilder("Render")
            .setScreenName("Self profile more")
            .setObjectType("card")
            .setObjectId("broadcast")
            .setVersion("1.1")
            .build()
            .let { EventLogController.recordEvent(it) }
    }

    /**
     * View More page of profile
     */
    fun logProfileMoreView(encryptedMsno: String) {
        // Both branches return an unfinished builder, so the version, build and record steps are
        // written once after the when.
        when (selfProfile) {
            true -> buildSelfProfileMoreEvent()
            false -> buildOthersProfileMoreEvent(encryptedMsno)
        }.setVersion("1.1")
            .build()
            .let { EventLogController.recordEvent(it) }
    }

    /**
     * The others' view puts the encrypted id in as the source, while the self view below carries
     * no source at all.
     */
    private fun buildOthersProfileMoreEvent(encryptedMsno: String): EventLogBuilder {
        return EventLogBuilder("View")
            .setScreenName("Others profile more")
            .setSourceType("user")
            .setSourceId(encryptedMsno)
    }

    private fun buildSelfProfileMoreEvent(): EventLogBuilder {
        return EventLogBuilder("View")
            .setScreenName("Self profile more")
    }

    /**
     *  Edit button of self profile
     */
    fun logSelfProfileEdit(encryptedMsno: String) {
        EventLogBuilder("Edit")
            .setScreenName("Self profile more")
            .setObjectType("user")
            .setObjectId(encryptedMsno)
            .setVersion("1.1")
            .build()
            .let { EventLogController.recordEvent(it) }
    }

    @Deprecated("Older Profile version")
    fun logSelfProfileMenuEdit() {
        // The object id comes from profileService.expireTime, and this call is where the lazy Koin
        // injection is first resolved.
        EventLogBuilder("Edit")
            .setScreenName("Self profile menu")
            .setObjectType("user")
            .setObjectId(profileService.expireTime)
            .setSourceType("menu")
            .setVersion("1.1")
            .build()
            .let { EventLogController.recordEvent(it) }
    }

    /**
     * The companion lets callers log the card click without an instance and without setting
     * selfProfile.
     */
    companion object {
        fun logBroadcastCardClick() {
            EventLogBuilder("Click")
                .setScreenName("Self profile more")
                .setObjectType("card")
                .setObjectId("broadcast")
                .setVersion("1.1")
                .build()
                .let { EventLogController.recordEvent(it) }
        }
    }
}
