package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.lanrivex.ChannelsProgramsApi

/**
 * Usable as a () -> ChannelsProgramsApi; every invoke builds a fresh instance.
 */
internal object ChannelUpcomingManagerChannelsProgramsApi : () -> ChannelsProgramsApi {
    override fun invoke(): ChannelsProgramsApi = createApi()

    fun createApi(): ChannelsProgramsApi = ChannelsProgramsApi()
}
