/*
 * Lists a member's event badges by encrypted msno. Gson parses the reply into
 * EventBadgesApiEntity, and EventBadgesResult turns each entry into an EventBadge and keeps a
 * title string.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.badge.model.EventBadgesApiEntity
import model.EventBadge

class EventBadgeListApi(private val encryptedMsno: String) : BadgeApi<EventBadgeListApi, EventBadgeListApi.EventBadgesResult>() {
    class EventBadgesResult(entity: EventBadgesApiEntity) {
        /**
         * The title is taken from the entity's infoUrl field.
         */
        private val title: String = entity.eventBadgesData.infoUrl
        private val badges = ArrayList<EventBadge>()

        fun getBadges(): List<EventBadge> {
            return badges
        }

        fun getTitle(): String {
            return title
        }

        /**
         * Property initializers and init blocks run in declaration order, so badges already exists
         * when this block fills it.
         */
        init {
            entity.eventBadgesData.eventBadges.forEach {
                badges.add(EventBadge().fromEntity(it))
            }
        }
    }

    /**
     * Never changed here, so every request sends type=event.
     */
    private var eventType = "event"

    override fun parseEntity(gson: Gson, result: String): EventBadgesResult {
        return gson.fromJson(result, EventBadgesApiEntity::class.java).let {
            EventBadgesResult(it)
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/$encryptedMsno/badges"
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        paramMap["type"] = eventType
    }
}
