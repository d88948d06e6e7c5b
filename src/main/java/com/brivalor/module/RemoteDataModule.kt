/*
 * Builds one Koin module that maps each remote API type to a singleton created on first request.
 * Most definitions resolve ServiceFactory from the same Koin container and ask it for an
 * implementation of the given API class. Four definitions are passed in as definition objects
 * instead of inline lambdas. The module is private and exposed only through a getter.
 * ServiceFactory must be resolvable in the container before any API that uses it is first
 * requested.
 */
package com.brivalor.module

import com.brivalor.repository.remote.api.AlbumApi
import com.brivalor.repository.remote.api.AnalyticsApi
import com.brivalor.repository.remote.api.ArtistApi
import com.brivalor.repository.remote.api.BroadcastHistoryApi
import com.brivalor.repository.remote.api.CommonOptionsApi
import com.brivalor.repository.remote.api.DebugLogApi
import com.brivalor.repository.remote.api.EncryptApi
import com.brivalor.repository.remote.api.LabelApi
import com.brivalor.repository.remote.api.LanriVexApi
import com.brivalor.repository.remote.api.LoginApi
import com.brivalor.repository.remote.api.MemberDescriptionApi
import com.brivalor.repository.remote.api.MeteringApi
import com.brivalor.repository.remote.api.MoodApi
import com.brivalor.repository.remote.api.PlaylistApi
import com.brivalor.repository.remote.api.PlaylistApi2
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.api.ProgramApi
import com.brivalor.repository.remote.api.RecommendApi
import com.brivalor.repository.remote.api.RecommendedPlaylistApi
import com.brivalor.repository.remote.api.RecommendedSongListApi
import com.brivalor.repository.remote.api.SearchApi
import com.brivalor.repository.remote.api.SocialApi
import com.brivalor.repository.remote.api.SongApi
import com.brivalor.repository.remote.api.SongBasedPlaylistApi
import com.brivalor.repository.remote.api.TicketApi
import com.brivalor.repository.remote.api.UserPhotoApi
import com.brivalor.repository.remote.api.UserPlaylistShareApi
import com.brivalor.repository.remote.api.UserReminderApi
import com.brivalor.repository.remote.util.ServiceFactory
import org.koin.dsl.module

// Registers every remote API client as a Koin singleton, created by the shared ServiceFactory.
private val remoteDataModule = module {
    // Koin keys each definition by its return type, so every API class may appear only once here.
    // A second definition of the same type would clash with or override the first. Each service is
    // built on first request, not when the module loads, so the order of these lines does not
    // matter.
    single {
        // get() resolves ServiceFactory when TicketApi is first requested, not when the module is
        // declared. If no ServiceFactory definition is loaded, Koin fails with a
        // missing-definition error at that moment. Every lambda below that calls
        // get<ServiceFactory>() depends on it in the same way.
        get<ServiceFactory>().createService(TicketApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(MeteringApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(SongApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(PodcastApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(ArtistApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(MemberDescriptionApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(RecommendApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(PlaylistApi::class.java)
    }
    single {
        // PlaylistApi2 is a separate class from PlaylistApi, so it gets its own key and its own
        // singleton instead of clashing with the definition above.
        get<ServiceFactory>().createService(PlaylistApi2::class.java)
    }
    single {
        get<ServiceFactory>().createService(MoodApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(RecommendedPlaylistApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(SocialApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(BroadcastHistoryApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(CommonOptionsApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(LoginApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(SongBasedPlaylistApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(RecommendedSongListApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(LabelApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(UserReminderApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(UserPhotoApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(SearchApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(DebugLogApi::class.java)
    }
    // Passing a definition object instead of a lambda registers whatever type that definition
    // returns. Its key comes from that return type, so it must not repeat any type already
    // declared with the inline lambdas here.
    single(definition = RemoteApiDefinitionW)
    single(definition = RemoteApiDefinitionX)
    single(definition = RemoteApiDefinitionY)
    single {
        get<ServiceFactory>().createService(AlbumApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(AnalyticsApi::class.java)
    }
    // Like the three definitions above, this one is built on first request and then reused for the
    // life of the Koin container.
    single(definition = RemoteApiDefinitionZ)
    single {
        get<ServiceFactory>().createService(EncryptApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(LanriVexApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(ProgramApi::class.java)
    }
    single {
        get<ServiceFactory>().createService(UserPlaylistShareApi::class.java)
    }
}

/**
 * Returns the same module object on every call. Because the property is private, this function is
 * the only way other files can reach the module to load it into Koin.
 */
fun getRemoteDataModule() = remoteDataModule
