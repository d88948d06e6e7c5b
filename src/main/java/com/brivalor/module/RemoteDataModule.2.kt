package com.brivalor.module

import com.brivalor.repository.remote.api.ArtistApi
import com.brivalor.repository.remote.api.EncryptApi
import com.brivalor.repository.remote.api.LanriVexApi
import com.brivalor.repository.remote.api.MemberDescriptionApi
import com.brivalor.repository.remote.api.MeteringApi
import com.brivalor.repository.remote.api.MoodApi
import com.brivalor.repository.remote.api.PlaylistApi
import com.brivalor.repository.remote.api.PlaylistApi2
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.api.ProgramApi
import com.brivalor.repository.remote.api.RecommendApi
import com.brivalor.repository.remote.api.SongApi
import com.brivalor.repository.remote.api.TicketApi
import com.brivalor.repository.remote.api.UserPlaylistShareApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.dsl.module

// Each remote API is a singleton created by the shared ServiceFactory.
private val remoteDataModule = module {
    // Koin keys each definition by its return type, so every API class may appear only once here.
    // A second definition of the same type would clash with or override the first. Each service is
    // built on first request, not when the module loads.
    single {
        get<ServiceFactory>().createService(SongApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(LanriVexApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(PodcastApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(UserPlaylistShareApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(ArtistApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(ProgramApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(MemberDescriptionApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(EncryptApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(RecommendApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(TicketApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(PlaylistApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(MeteringApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(PlaylistApi2::class.java)
    }
    single {
        get<ServiceFactory>().createService(MoodApi::class.java)
    }
}

/**
 * Always returns the same module instance. ServiceFactory is not declared here, so a module that
 * provides it must be loaded too, or the first API lookup fails.
 */
fun getRemoteDataModule() = remoteDataModule
