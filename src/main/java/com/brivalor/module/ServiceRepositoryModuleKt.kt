/*
 * Binds each repository interface to one implementation class as a Koin singleton, so every
 * injection point asking for an interface receives the same shared instance. The module is only a
 * value and takes effect once it is passed to Koin at startup, after which each binding is created
 * lazily on its first request. Constructor arguments come from get(), which looks up other
 * definitions by the parameter type the constructor expects, so those types must be declared in
 * some loaded module.
 */
package com.brivalor.module

import org.koin.android.ext.koin.androidContext

/**
 * Each get() below is resolved when its singleton is first created, not when this module is
 * loaded, so a missing dependency shows up as a Koin resolution error at that moment rather than
 * at startup.
 */
val serviceRepositoryModule =
    org.koin.dsl.module {

        // The type in angle brackets is the key other code injects by; the class built inside is
        // the concrete value, and its name need not match the interface.
        single<com.brivalor.domain.repository.LoginStateRepository> {
            com.brivalor.domain.repository.implementation.SettingsRepositoryImpl(
                get(),
            )
        }

        // Each get() fills one constructor parameter, with its type inferred from that parameter,
        // so adding or removing a constructor parameter needs a matching change in the number of
        // calls here.
        single<com.brivalor.domain.repository.MediaRepository> {
            com.brivalor.domain.repository.implementation.SongRemoteRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        single<com.brivalor.domain.repository.ShareRepository> {
            com.brivalor.domain.repository.implementation.SongLocalRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.ObjectRepository> {
            com.brivalor.domain.repository.implementation.AlbumRepositoryImpl(
                get()
            )
        }

        // ObjectRepository above is bound to AlbumRepositoryImpl, while AlbumRepository here uses
        // DefaultAlbumRepository; these are two separate singletons with separate instances.
        single<com.brivalor.domain.repository.AlbumRepository> {
            com.brivalor.domain.repository.implementation.DefaultAlbumRepository(
                get(),
                get()
            )
        }

        single<com.brivalor.domain.repository.PlayQueueRepository> {
            com.brivalor.domain.repository.implementation.NowPlayingListRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.EpisodeRepository> {
            com.brivalor.domain.repository.implementation.PodcastMeteringRepositoryImpl(
                get(),
                get()
            )
        }

        single<com.brivalor.domain.repository.ArtistNameRepository> {
            com.brivalor.domain.repository.implementation.ArtistNameRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.CatalogRepository> {
            com.brivalor.domain.repository.implementation.CatalogRepositoryImpl(
                get(),
                get(),
                get(),
                get()
            )
        }

        // Takes no injected dependencies, so nothing from the graph is needed to build it.
        single<com.brivalor.domain.repository.QrLoginRepository> {
            com.brivalor.domain.repository.implementation.OAuthRepositoryImpl()
        }

        single<com.brivalor.domain.repository.PlayerRepository> {
            com.brivalor.domain.repository.implementation.WearLoginRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.PlaylistRepository> {
            com.brivalor.domain.repository.implementation.PlaylistRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.AlsoListenedRepository> {
            com.brivalor.domain.repository.implementation.AlsoListenedRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.SessionRepository> {
            com.brivalor.domain.repository.implementation.EncryptDecryptRepositoryImpl(
                get(),
                get(),
                get()
            )
        }

        single<com.brivalor.domain.repository.StatisticsRepository> {
            com.brivalor.domain.repository.implementation.CommonOptionsRepositoryImpl(
                get(),
                get(),
                get(),
            )
        }

        // androidContext() returns the Context registered when Koin was started; if none was
        // registered, creating this singleton fails.
        single<com.brivalor.domain.repository.AccountRepository> {
            com.brivalor.domain.repository.implementation.LoginRepositoryImpl(
                get(),
                androidContext()
            )
        }

        single<com.brivalor.domain.repository.SongBasedPlaylistRepository> {
            com.brivalor.domain.repository.implementation.SongBasedPlaylistRepositoryImpl(
                get()
            )
        }

        single<com.brivalor.domain.repository.ConfigRepository> {
            com.brivalor.domain.repository.implementation.AdsRepositoryImpl(
                get()
            )
        }

        single<com.brivalor.domain.repository.DownloadRepository> {
            com.brivalor.domain.repository.implementation.DebugLogRepositoryImpl(
                get(),
                get(),
                get(),
            )
        }

        single<com.brivalor.domain.repository.DiscoverRepository> {
            com.brivalor.domain.repository.implementation.DiscoverRepositoryImpl(
                get(),
            )
        }

        single<com.brivalor.domain.repository.MetricsRepository> {
            com.brivalor.domain.repository.implementation.MetricsRepositoryImpl(
                get(),
                get(),
            )
        }

        // MainScope() is created inside the definition, so the single instance owns one scope on
        // the main dispatcher with a SupervisorJob, meaning a failing child coroutine does not
        // cancel its siblings; the scope stays alive as long as the singleton is held.
        single<com.brivalor.domain.repository.BroadcastRepository> {
            com.brivalor.domain.repository.implementation.LanriVexRepositoryImpl(
                get(),
                get(),
                kotlinx.coroutines.MainScope()
            )
        }
    }
