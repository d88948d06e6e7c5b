/*
 * Registers the app's use-case singletons with Koin and binds each implementation to the type that
 * consumers request. The get() calls inside each definition resolve constructor arguments from
 * definitions in this module or other loaded modules. That lookup happens when the instance is
 * first built, so the order of declarations here does not matter. The module is exposed both as a
 * top-level property and through a JVM-named getter for Java callers.
 */
package com.brivalor.module

import com.brivalor.discover.model.FeaturedManager
import com.brivalor.domain.repository.BillingRepository
import com.brivalor.domain.repository.CatalogRepository
import com.brivalor.domain.repository.ChartRepository
import com.brivalor.domain.repository.LibraryRepository
import com.brivalor.domain.repository.MessageRepository
import com.brivalor.domain.repository.PlaylistRepository
import com.brivalor.domain.repository.RecommendRepository
import com.brivalor.domain.repository.SearchRepository
import com.brivalor.domain.repository.SessionRepository
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.domain.usecase.MessageUseCase
import com.brivalor.domain.usecase.DiscoverUseCase
import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.domain.usecase.PlayerStreamUseCase
import com.brivalor.domain.usecase.PlayQueueUseCase
import com.brivalor.domain.usecase.LyricsUseCase
import com.brivalor.domain.usecase.AlbumUseCase
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.domain.usecase.PlaylistSyncUseCase
import com.brivalor.domain.usecase.ProfileUseCase
import com.brivalor.domain.usecase.ProfileUseCase2
import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.domain.usecase.TrackFavoriteUseCase
import com.brivalor.domain.usecase.PlaylistUseCase
import com.brivalor.domain.usecase.implementation.DeleteItemUseCaseImpl
import com.brivalor.domain.usecase.implementation.FeaturedUseCaseImpl
import com.brivalor.domain.usecase.implementation.GptPlaylistUseCaseImpl
import com.brivalor.domain.usecase.implementation.MyMoodsUseCaseImpl
import com.brivalor.domain.usecase.implementation.PaymentUseCaseImpl
import com.brivalor.domain.usecase.implementation.PhotoUseCaseImpl
import com.brivalor.domain.usecase.implementation.PlayNowUseCaseImpl
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.domain.usecase.implementation.PodcastChannelUseCaseImpl
import com.brivalor.domain.usecase.implementation.PodcastDownloadUseCaseImpl
import com.brivalor.domain.usecase.implementation.PodcastUseCaseImpl
import com.brivalor.domain.usecase.implementation.PodcastUseCaseImpl2
import com.brivalor.domain.usecase.implementation.ProfileUseCaseImpl
import com.brivalor.domain.usecase.implementation.SearchUseCaseImpl
import com.brivalor.domain.usecase.implementation.TrackQueueUseCase
import com.brivalor.domain.usecase.implementation.UpcomingUseCaseImpl
import com.brivalor.domain.usecase.implementation.UserPlaylistUseCaseImpl
import com.brivalor.mylibrary2.BadgeService
import com.brivalor.mylibrary2.BadgeServiceImpl
import com.brivalor.payment.model.InAppBillingUtil
import com.brivalor.service.controller.EnvironmentProvider
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.SystemPreferences
import com.brivalor.service.util.MembershipUtils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * These opt-in markers propagate, so any code that references useCaseModule must itself opt in to
 * the experimental coroutine and Flow APIs.
 */
@ExperimentalCoroutinesApi
@FlowPreview
val useCaseModule: Module = module(createdAtStart = false) {
    // Takes no dependencies, so it can be resolved even when no repository definitions are loaded.
    single { TrackQueueUseCase() }
    single { PlaybackUseCase(get()) }
    // The type argument is the lookup key, so requesting PlaylistSyncUseCase yields this
    // PodcastUseCaseImpl instance. The implementation class itself is not injectable by its own
    // type.
    single<PlaylistSyncUseCase> {
        PodcastUseCaseImpl(
            get(),
            get(),
            get(),
        )
    }
    single<ProfileUseCase> {
        PodcastUseCaseImpl2(
            get()
        )
    }
    single<TrackFavoriteUseCase> {
        UpcomingUseCaseImpl(get(), get())
    }
    // Each of the nine untyped get() calls is resolved from the matching constructor parameter
    // type. Reordering parameters needs no change here, as long as every parameter type has a
    // definition.
    single<PlayQueueUseCase> {
        PlayNowUseCaseImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Registered under its own class with no interface binding, so consumers must request
    // AddPlaylistUseCase directly.
    single {
        AddPlaylistUseCase(get(), get(), get(), get())
    }
    single<MoodUseCase> {
        MyMoodsUseCaseImpl(get())
    }
    // The explicit get<UbEventRepository>() fixes the lookup type of the first argument, and the
    // remaining arguments are inferred.
    single<AlbumUseCase> {
        PodcastChannelUseCaseImpl(get<UbEventRepository>(), get(), get(), get())
    }
    single<TrackUseCase> {
        PodcastDownloadUseCaseImpl(get<LibraryRepository>(), get(), get())
    }
    single<BadgeService> {
        BadgeServiceImpl(get<ChartRepository>(), get<UserInfo>())
    }
    single<PlaylistUseCase> { UserPlaylistUseCaseImpl(get<PlaylistRepository>()) }
    single<ProfileUseCase2> {
        ProfileUseCaseImpl(get(), get(), get(), get<ChartRepository>(), get(), get(), get(), get())
    }
    single<PlayerStreamUseCase> {
        PhotoUseCaseImpl(get<RecommendRepository>(), get<SessionRepository>())
    }
    single<MessageUseCase> {
        DeleteItemUseCaseImpl(get<ChartRepository>())
    }
    single<DiscoverUseCase> {
        // FeaturedManager is built inline rather than registered, so it is reachable only through
        // this use case and is created once along with it.
        FeaturedUseCaseImpl(FeaturedManager(get()), get())
    }
    single<ArtistListUseCase> {
        SearchUseCaseImpl(get<MessageRepository>())
    }
    single<LyricsUseCase> {
        GptPlaylistUseCaseImpl(get<SearchRepository>(), get())
    }
    single<PaymentUseCase> {
        // EnvironmentProvider and MembershipUtils are passed directly as Kotlin objects, bypassing
        // Koin, so they cannot be replaced by overriding a definition.
        PaymentUseCaseImpl(get<UserInfo>(), get<CatalogRepository>(), get<BillingRepository>(), get<InAppBillingUtil>(), EnvironmentProvider, MembershipUtils, get<SystemPreferences>())
    }
}

/**
 * Returns the same module instance as useCaseModule, and Java code calls it as useCaseModuleOf().
 */
@JvmName("useCaseModuleOf")
fun getUseCaseModule() = useCaseModule
