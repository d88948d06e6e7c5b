package com.brivalor.lanrivex.model

import com.brivalor.api.implementation.lanrivex.ChannelProgramsRequest

/**
 * Usable as a () -> ChannelProgramsRequest; every invoke builds a fresh instance.
 */
internal object ChannelUpcomingManagerChannelsProgramsApi : () -> ChannelProgramsRequest {
    override fun invoke(): ChannelProgramsRequest = createApi()

    fun createApi(): ChannelProgramsRequest = ChannelProgramsRequest()
}
