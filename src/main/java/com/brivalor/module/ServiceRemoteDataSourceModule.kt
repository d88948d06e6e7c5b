/*
 * Registers each remote data source as a Koin singleton so the rest of the app can inject them by
 * type. Each get() call is resolved from the Koin graph using the constructor parameter type at
 * that position, so the services these classes wrap must be declared in some other loaded module.
 * Koin builds a single definition lazily on first request and reuses that instance afterward, so
 * the order of lines here does not matter.
 */
package com.brivalor.module

import com.brivalor.domain.datasource.remote.AdsRemoteDataSource
import com.brivalor.domain.datasource.remote.AlbumRemoteDataSource
import com.brivalor.domain.datasource.remote.AlsoListenedPlaylistDataSource
import com.brivalor.domain.datasource.remote.ChartRemoteDataSource
import com.brivalor.domain.datasource.remote.CommonOptionsRemoteDataSource
import com.brivalor.domain.datasource.remote.DebugLogRemoteDataSource
import com.brivalor.domain.datasource.remote.EncryptDecryptRemoteDataSource
import com.brivalor.domain.datasource.remote.LoginRemoteDataSource
import com.brivalor.domain.datasource.remote.PlayNowRemoteDataSource
import com.brivalor.domain.datasource.remote.PodcastChannelRemoteDataSource
import com.brivalor.domain.datasource.remote.PodcastRemoteDataSource
import com.brivalor.domain.datasource.remote.ReminderRemoteDataSource
import com.brivalor.domain.datasource.remote.SearchRemoteDataSource
import com.brivalor.domain.datasource.remote.SongBasedPlaylistRemoteDataSource
import com.brivalor.domain.datasource.remote.TellUsRemoteDataSource
import com.brivalor.domain.datasource.remote.UserPlaylistRemoteDataSource
import com.brivalor.domain.datasource.remote.VirtualPlaylistRemoteDataSource
import com.brivalor.domain.datasource.remote.channel.BroadcastHistoryRemoteDataSource
import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource
import com.brivalor.domain.datasource.remote.lanrivex.ProgramRemoteDataSource
import com.brivalor.domain.datasource.remote.user.UserDataRemoteDataSource
import com.brivalor.domain.datasource.remote.user.UserInfoRemoteDataSource
import com.brivalor.domain.datasource.remote.user.UserProfileRemoteDataSource
import com.brivalor.domain.datasource.remote.user.UserSessionRemoteDataSource
import com.brivalor.domain.datasource.remote.user.YoursMoodRemoteDataSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.dsl.module

/**
 * These opt-in markers carry the experimental coroutines and Flow preview requirement over to any
 * code that refers to this module, so callers must opt in too.
 */
@ExperimentalCoroutinesApi
@FlowPreview
val serviceRemoteDataSourceModule = module {
    // If a type requested by get() has no definition in the loaded modules, Koin throws when this
    // singleton is first created, not when the module loads.
    single { LanriVexRemoteDataSource(get()) }
    single { ProgramRemoteDataSource(get()) }
    single { PodcastRemoteDataSource(get()) }
    single { PodcastChannelRemoteDataSource(get()) }
    single { PlayNowRemoteDataSource(get()) }
    single { YoursMoodRemoteDataSource(get()) }
    // Each of the three get() calls is resolved separately by the type of its constructor
    // parameter, so there must be a definition for each of those types.
    single { UserPlaylistRemoteDataSource(get(), get(), get()) }
    single { AlbumRemoteDataSource(get()) }
    single { AlsoListenedPlaylistDataSource(get()) }
    single { UserInfoRemoteDataSource(get()) }
    single { UserDataRemoteDataSource(get()) }
    single { BroadcastHistoryRemoteDataSource(get()) }
    single { EncryptDecryptRemoteDataSource(get()) }
    single { UserProfileRemoteDataSource(get()) }
    single { CommonOptionsRemoteDataSource(get()) }
    // Both arguments are resolved from the graph by type.
    single { LoginRemoteDataSource(get(), get()) }
    single { SongBasedPlaylistRemoteDataSource(get()) }
    // This needs two resolvable dependencies, matched by constructor parameter position and type.
    single { VirtualPlaylistRemoteDataSource(get(), get()) }
    single { AdsRemoteDataSource(get()) }
    single { ReminderRemoteDataSource(get()) }
    single { UserSessionRemoteDataSource(get()) }
    single { SearchRemoteDataSource(get()) }
    single { TellUsRemoteDataSource(get()) }
    single { DebugLogRemoteDataSource(get()) }
    single { ChartRemoteDataSource(get()) }
}
