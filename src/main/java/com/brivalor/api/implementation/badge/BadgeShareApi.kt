/*
 * Fetches share content for one of the current member's badges. Gson parses it into
 * EventBadgeShareApiEntity, and BadgeShareResult copies four of its fields into plain strings with
 * getters and setters. Callers can overwrite any value after parsing.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.badge.model.EventBadgeShareApiEntity

class BadgeShareApi(private val badgeId: String) : BadgeApi<BadgeShareApi, BadgeShareApi.BadgeShareResult>() {
    class BadgeShareResult(entity: EventBadgeShareApiEntity) {
        /**
         * The empty defaults never last past construction, because init assigns all four fields.
         */
        private var shareTitle = ""
        private var shareMessage = ""
        private var shareImageUrl = ""
        private var shareLink = ""

        init {
            // description becomes the message, and badgeBackgroundImageUrl, not badgeImageUrl,
            // becomes the share link.
            entity.eventBadgeshareData.let {
                shareTitle = it.title
                shareMessage = it.description
                shareImageUrl = it.badgeImageUrl
                shareLink = it.badgeBackgroundImageUrl
            }
        }

        fun getShareLink(): String {
            return shareLink
        }

        /**
         * The setters change only this result object, not the parsed entity.
         */
        fun setShareLink(shareLink: String) {
            this.shareLink = shareLink
        }

        fun getShareImageUrl(): String {
            return shareImageUrl
        }

        fun setShareImageUrl(shareImageUrl: String) {
            this.shareImageUrl = shareImageUrl
        }

        fun getShareMessage(): String {
            return shareMessage
        }

        fun setShareMessage(shareMessage: String) {
            this.shareMessage = shareMessage
        }

        fun getShareTitle(): String {
            return shareTitle
        }

        fun setShareTitle(shareTitle: String) {
            this.shareTitle = shareTitle
        }
    }

    override fun parseEntity(gson: Gson, result: String): BadgeShareResult {
        return gson.fromJson(result, EventBadgeShareApiEntity::class.java).let {
            BadgeShareResult(it)
        }
    }

    override fun getRequestPath(): String {
        return "$requestUrl/v1/members/me/badges/$badgeId/share"
    }
}
