/*
 * Declares the Koin wiring for media playback: the playback service's player, a command-macro
 * router that dispatches to four command macros, the browse-tree handler and session callback, and
 * the notification provider. Only Media3Toggle and MediaBrowserManager are singletons. Every other
 * definition is a factory, so each get builds a new object. Every resolution of KKPlayerMiddle
 * reads BRIVALORMediaService.getPlayer(), so anything that needs the player can be resolved only
 * while the service holds a player.
 */
package com.brivalor.module

import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.OptIn
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.MediaBrowserMediaPlayer
import com.brivalor.feature.mediabrowser.mediaitem.MediaItemHandler
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media3.BRIVALORMediaService
import com.brivalor.service.media3.Media3ExperimentalApi
import com.brivalor.service.media3.Media3Toggle
import com.brivalor.service.media3.MediaControllerHelper
import com.brivalor.service.media3.MediaLibrarySessionCallback
import com.brivalor.service.media3.MediaPlayer
import com.brivalor.service.media3.command.CommandMacroRouter
import com.brivalor.service.media3.command.DefaultCommandMacro
import com.brivalor.service.media3.notification.CustomButtonNotificationProvider
import com.brivalor.service.media3.notification.NotificationSessionBinder
import app.media3.commands.LanriVexCommandMacro
import app.podcast.macro.MusicCommandMacro
import app.podcast.macro.VoiceCommandMacro
import buttonslot.ButtonSlotConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Built once when the file's top-level properties initialise. getMediaModule hands out this same
 * instance.
 */
private val mediaModule = module {

    // ═══════════════════════════════════════════════════════════════════════════
    // Media3Toggle — Singleton
    // ═══════════════════════════════════════════════════════════════════════════
    single { Media3Toggle() }

    // The media3 service's session token, while the service runs (Media3Toggle.getMediaController)
    factory<MediaSessionCompat.Token> { BRIVALORMediaService.sessionToken!! }

    // MediaControllerHelper
    factory { MediaControllerHelper(androidContext()) }

    // MediaPlayer
    factory {
        // Each get<KKPlayerMiddle>() runs the player factory separately, calling getPlayer() once
        // per argument. Callbacks are bound to the main thread's looper.
        MediaPlayer(
            Looper.getMainLooper(),
            get<KKPlayerMiddle>(),
            get<KKPlayerMiddle>(),
            get<CommandMacroRouter>()
        )
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // MediaBrowserManager — Singleton
    // ═══════════════════════════════════════════════════════════════════════════
    single { MediaBrowserManager() }

    // ═══════════════════════════════════════════════════════════════════════════
    // MediaBrowser — Koin definitions
    //
    // Dependency graph:
    //   MediaBrowserManager (singleton)
    //       └── MediaItemHandler (factory, needs Context + MediaBrowserManager)
    //               └── MediaLibrarySessionCallback (factory, needs MediaItemHandler)
    // ═══════════════════════════════════════════════════════════════════════════

    // MediaItemHandler — factory
    factory {
        // mediaBrowserManager resolves to the shared singleton, so every handler sees the same
        // browser state.
        MediaItemHandler(
            context = androidContext(),
            mediaBrowserManager = get()
        )
    }

    // MediaLibrarySessionCallback — factory
    factory {
        // The MediaBrowserMediaPlayer is constructed inline, not resolved from Koin, so each
        // callback gets its own instance. Its second argument is always null. mediaItemRoot,
        // userInfo and kkUser are resolved by parameter type from the container.
        MediaLibrarySessionCallback(
            context = androidContext(),
            playlistServerFactory = get<KKPlayerMiddle>(),
            mediaItemRoot = get(),
            carMediaPlayer = MediaBrowserMediaPlayer(
                context = androidContext(),
                null,
                mediaBrowserManager = get(),
                userInfo = get()
            ),
            commandMacro = get<CommandMacroRouter>(),
            kkUser = get()
        )
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // Notification
    // ═══════════════════════════════════════════════════════════════════════════
    factory {
        // The button-slot setting is read only when the provider is created. A later change to the
        // setting reaches only providers built after it.
        CustomButtonNotificationProvider(
            context = get(),
            commandMacro = get<CommandMacroRouter>(),
            reservationMode = ButtonSlotConfig.Settings.getCurrent()
        )
    }

    // NotificationSessionBinder
    factory { NotificationSessionBinder() }

    // ═══════════════════════════════════════════════════════════════════════════
    // CommandMacro
    // ═══════════════════════════════════════════════════════════════════════════
    factory {
        // Resolving the router also resolves the player and all four macro factories. It fails if
        // any of them cannot be created, including when the service has no player.
        CommandMacroRouter(
            player = get<KKPlayerMiddle>(),
            defaultCommandMacro = get<DefaultCommandMacro>(),
            lanriVexCommandMacro = get<LanriVexCommandMacro>(),
            podcastVoiceCommandMacro = get<VoiceCommandMacro>(),
            podcastMusicCommandMacro = get<MusicCommandMacro>()
        )
    }

    // Each macro definition uses its type's create function. Every one receives the player from
    // the service.
    factory {
        DefaultCommandMacro.create(
            context = get(),
            player = get<KKPlayerMiddle>()
        )
    }

    // This is the only macro that also needs a ChannelController from the container.
    factory {
        LanriVexCommandMacro.create(
            context = get(),
            player = get<KKPlayerMiddle>(),
            channelController = get<ChannelController>()
        )
    }

    factory {
        VoiceCommandMacro.create(
            context = get(),
            player = get<KKPlayerMiddle>()
        )
    }

    factory {
        MusicCommandMacro.create(
            context = get(),
            player = get<KKPlayerMiddle>()
        )
    }

    // ═══════════════════════════════════════════════════════════════════════════
    // KKPlayerMiddle — taken from BRIVALORMediaService.getPlayer()
    // ═══════════════════════════════════════════════════════════════════════════
    factory<KKPlayerMiddle> {
        // If getPlayer() returns null, for example before the service has started, !! throws a
        // NullPointerException. That exception escapes from every get that needs the player.
        BRIVALORMediaService.getPlayer()!!
    }
}

/**
 * Returns the same module object on every call, so loading it twice registers the same definitions
 * twice.
 */
fun getMediaModule() = mediaModule

@OptIn(Media3ExperimentalApi::class)
fun initMedia() {
}
