/*
 * Builds a paged query for one user's badges, keyed by the encrypted id given to the constructor.
 * The chained setters store type, offset and limit, and addExtraParams copies them into the query.
 * parseEntity lets Gson read a DaldaVikApiEntity, which the BadgesResult constructor then unpacks.
 */
package com.brivalor.api.implementation.badge

import com.google.gson.Gson
import app.daldavik.DaldaVikApiEntity
import model.BadgeUser
import model.UserBadge

class DaldaVikApi(private val encryptedMsno: String) : BadgeApi<DaldaVikApi, DaldaVikApi.BadgesResult>() {

    private var type = "fan"
    private var offset = ""
    private var limit = DEFAULT_LIMIT

    class BadgesResult(entity: DaldaVikApiEntity) {
        private val user = ArrayList<UserBadge>()
        private val badges: BadgeUser
        private val updatedAt: Long

        init {
            val data = entity.daldaVikData
            for (badge in data.daldaVik) {
                user.add(UserBadge(badge))
            }
            badges = BadgeUser(data.pagination)
            updatedAt = data.updatedAt
        }

        fun getBadges(): BadgeUser = badges

        fun getUpdatedAt(): Long = updatedAt

        fun getUser(): List<UserBadge> = user
    }

    companion object {
        const val DEFAULT_LIMIT = 10
        const val MAX_LIMIT = 100
    }

    /**
     * Renaming the getter keeps it from clashing on the JVM with the overridden getRequestPath(),
     * and the path is rebuilt from requestUrl on every read.
     */
    @get:JvmName("requestPathValue")
    private val requestPath: String
        get() = requestUrl + "/v1/users/$encryptedMsno/badges"

    override fun getRequestPath(): String = requestPath

    override fun parseEntity(gson: Gson, result: String): BadgesResult = BadgesResult(gson.fromJson(result, DaldaVikApiEntity::class.java))

    fun setType(type: String): DaldaVikApi {
        this.type = type
        return this
    }

    fun setOffset(offset: String): DaldaVikApi {
        this.offset = offset
        return this
    }

    fun setLimit(limit: Int): DaldaVikApi {
        // Caps the page size, so setLimit(250) stores 100, while smaller values, including zero or
        // negative ones, are kept unchanged.
        this.limit = limit.coerceAtMost(MAX_LIMIT)
        return this
    }

    override fun addExtraParams(paramMap: MutableMap<String, String>) {
        paramMap["type"] = type
        // An empty offset, which is the default, leaves the key out, but type and limit are always
        // sent.
        if (offset.isNotEmpty()) paramMap["offset"] = offset
        paramMap["limit"] = limit.toString()
    }
}
