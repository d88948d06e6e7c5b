/*
 * Declares a Koin module that binds each repository interface to one implementation class as a
 * singleton. Each single block runs only when its interface is first requested from the container,
 * and that instance is then reused. Every get() inside a block resolves a constructor argument by
 * the parameter's inferred type, so those dependencies must be registered in a module loaded
 * alongside this one. Blocks that call androidContext() need Koin to be started with an Android
 * context.
 */
package com.brivalor.module

import com.brivalor.domain.repository.BillingRepository
import com.brivalor.domain.repository.ChartRepository
import com.brivalor.domain.repository.ContentRepository
import com.brivalor.domain.repository.FollowRepository
import com.brivalor.domain.repository.GenreRepository
import com.brivalor.domain.repository.LibraryRepository
import com.brivalor.domain.repository.MessageRepository
import com.brivalor.domain.repository.MoodPoolRepository
import com.brivalor.domain.repository.PlaybackRepository
import com.brivalor.domain.repository.PlaylistRepository2
import com.brivalor.domain.repository.ProgramRepository
import com.brivalor.domain.repository.RecommendRepository
import com.brivalor.domain.repository.SearchRepository
import com.brivalor.domain.repository.SettingsRepository
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.domain.repository.implementation.BillingRepositoryImpl
import com.brivalor.domain.repository.implementation.ChartRepositoryImpl
import com.brivalor.domain.repository.implementation.ContentRepositoryImpl
import com.brivalor.domain.repository.implementation.GptPlaylistRepositoryImpl
import com.brivalor.domain.repository.implementation.LanriVexProgramRepositoryImpl
import com.brivalor.domain.repository.implementation.PhotoRepositoryImpl
import com.brivalor.domain.repository.implementation.PlayNowRepositoryImpl
import com.brivalor.domain.repository.implementation.PodcastChannelRepositoryImpl
import com.brivalor.domain.repository.implementation.PodcastDownloadRepositoryImpl
import com.brivalor.domain.repository.implementation.PodcastLocalRepositoryImpl
import com.brivalor.domain.repository.implementation.ReminderRepositoryImpl
import com.brivalor.domain.repository.implementation.SettingsRepositoryImpl2
import com.brivalor.domain.repository.implementation.TellUsRepositoryImpl
import com.brivalor.domain.repository.implementation.UserProfileRepositoryImpl
import com.brivalor.domain.repository.implementation.UserRepositoryImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * These opt-in markers carry over to callers, so code that references repositoryModule must opt in
 * to the same experimental coroutine APIs.
 */
@ExperimentalCoroutinesApi
@FlowPreview
val repositoryModule = module {
    single<MessageRepository> { TellUsRepositoryImpl(get()) }

    single<RecommendRepository> { PhotoRepositoryImpl(get(), get()) }

    single<ProgramRepository> { LanriVexProgramRepositoryImpl(get(), get()) }

    single<PlaylistRepository2> { PodcastChannelRepositoryImpl(get()) }

    // androidContext() supplies the Context registered when Koin starts, and the lookup fails if
    // none was registered.
    single<ContentRepository> { ContentRepositoryImpl(androidContext(), get()) }

    single<PlaybackRepository> { ReminderRepositoryImpl(get()) }

    single<MoodPoolRepository> {
        // Named arguments keep each get() tied to its parameter. With eight type-inferred
        // lookups, a reordered constructor would still compile positionally only if the types
        // happen to line up.
        PlayNowRepositoryImpl(
            localController = get(),
            playNowRemoteDataSource = get(),
            podcastRemoteDataSource = get(),
            mediaRepository = get(),
            remoteDataSource = get(),
            playlistRepository = get(),
            albumRemoteDataSource = get(),
            userInfo = get(),
            context = androidContext(),
        )
    }

    single<UbEventRepository> {
        PodcastLocalRepositoryImpl(
            androidContext(),
            get()
        )
    }

    single<FollowRepository> { UserRepositoryImpl(get(), get()) }

    // Each of the five positional get() calls resolves by the type of the constructor parameter at
    // its position, so reordering parameters of different types changes which dependency each one
    // fetches.
    single<LibraryRepository> { PodcastDownloadRepositoryImpl(androidContext(), get(), get(), get(), get()) }

    single<SettingsRepository> { UserProfileRepositoryImpl(get()) }

    single<GenreRepository> { SettingsRepositoryImpl2(androidContext(), get(), get(), get()) }

    // Built with no arguments, so this singleton takes nothing from the container.
    single<BillingRepository> { BillingRepositoryImpl() }

    single<ChartRepository> { ChartRepositoryImpl(get()) }

    single<SearchRepository> {
        // The four dependencies are resolved positionally by type, in the same way as the other
        // unnamed constructor calls.
        GptPlaylistRepositoryImpl(get(), get(), get(), get())
    }
}

/**
 * The top-level val repositoryModule already compiles to a static getRepositoryModule() getter, so
 * without this rename the function would clash with it on the JVM. Java callers use
 * repositoryModuleOf() instead.
 */
@JvmName("repositoryModuleOf")
fun getRepositoryModule() = repositoryModule
