/*
 * Registers use-case singletons in a Koin module, binding each interface or class to an
 * implementation whose constructor arguments are resolved from the same container. Each get()
 * resolves a dependency by the constructor parameter's type when the singleton is first requested.
 * Because resolution is deferred until then, the order of declarations does not matter.
 */
package com.brivalor.module

import com.brivalor.discover.model.DiscoverUseCase
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.DebugLogUseCase
import com.brivalor.domain.usecase.EngageClusterUseCase
import com.brivalor.domain.usecase.EpisodeCacheUseCase
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.domain.usecase.EventLogUseCase
import com.brivalor.domain.usecase.LoginUseCase
import com.brivalor.domain.usecase.PlayerControlUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.domain.usecase.SyncWorkUseCase
import com.brivalor.domain.usecase.implementation.AlbumInfoUseCaseImpl
import com.brivalor.domain.usecase.implementation.AppsFlyerEventLogger
import com.brivalor.domain.usecase.implementation.ArtistInfoUseCaseImpl
import com.brivalor.domain.usecase.implementation.CurrentMergedPlaylistUseCase
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.domain.usecase.implementation.EncryptDecryptUseCaseImpl
import com.brivalor.domain.usecase.implementation.EngageClusterUseCaseImpl
import com.brivalor.domain.usecase.implementation.EngagePublishUseCaseImpl
import com.brivalor.domain.usecase.implementation.LoginUseCaseImpl
import com.brivalor.domain.usecase.implementation.PodcastMeteringUseCaseImpl
import com.brivalor.domain.usecase.implementation.SongBasedPlaylistUseCaseImpl
import com.brivalor.domain.usecase.implementation.SongUseCaseImpl
import com.brivalor.domain.usecase.implementation.WearLoginUseCaseImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.dsl.module

/**
 * Marking the module with this opt-in annotation carries the experimental requirement to every
 * caller, so code that references serviceUseCaseModule must also opt in to
 * ExperimentalCoroutinesApi.
 */
@ExperimentalCoroutinesApi
val serviceUseCaseModule = module {
    // The type argument of single sets the key the instance is stored under. Later get() calls for
    // that type return this one shared instance instead of creating another.
    single<CurrentPlaylistUseCase> { CurrentPlaylistUseCase(get(), get()) }
    single<CurrentMergedPlaylistUseCase> { CurrentMergedPlaylistUseCase(get()) }
    // The instance is registered only under EpisodeCacheUseCase, so asking the container for
    // PodcastMeteringUseCaseImpl by its own type finds no definition.
    single<EpisodeCacheUseCase> { PodcastMeteringUseCaseImpl(get()) }
    single<EpisodeUseCase> { SongUseCaseImpl(get(), get(), get()) }
    single<PlayerControlUseCase> { WearLoginUseCaseImpl(get(), get()) }
    // Takes no arguments, so creating this singleton never depends on other definitions being
    // present.
    single<EventLogUseCase> { AppsFlyerEventLogger() }
    single<ContentUseCase> { EncryptDecryptUseCaseImpl(get()) }
    single<LoginUseCase> { LoginUseCaseImpl(get()) }
    single<PlaylistInfoUseCase> { AlbumInfoUseCaseImpl(get(), get()) }
    single<ArtistInfoUseCase> { ArtistInfoUseCaseImpl(get(), get()) }
    single<PlaylistSongsUseCase> { SongBasedPlaylistUseCaseImpl(get(), get()) }
    single<DiscoverUseCase> { DiscoverUseCase(get(), get()) }
    single<DebugLogUseCase> { DebugLogUseCase(get()) }
    // All four arguments are matched by parameter type. If any type has no definition in the
    // loaded modules, Koin throws when this singleton is first created, not when the module loads.
    single<EngageClusterUseCase> { EngageClusterUseCaseImpl(get(), get(), get(), get()) }
    single<SyncWorkUseCase> { EngagePublishUseCaseImpl(get()) }
}
