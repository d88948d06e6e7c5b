package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.profile.ProfileRequest

/**
 * Usable as a () -> ProfileRequest; every invoke builds a fresh instance.
 */
internal object ChannelUpcomingManagerProfileApi : () -> ProfileRequest {
    override fun invoke(): ProfileRequest = createApi()

    fun createApi(): ProfileRequest = ProfileRequest()
}
