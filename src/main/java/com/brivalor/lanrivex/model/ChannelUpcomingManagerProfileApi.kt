package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.profile.ProfileApi

/**
 * Usable as a () -> ProfileApi; every invoke builds a fresh instance.
 */
internal object ChannelUpcomingManagerProfileApi : () -> ProfileApi {
    override fun invoke(): ProfileApi = createApi()

    fun createApi(): ProfileApi = ProfileApi()
}
