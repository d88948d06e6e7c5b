package com.brivalor.service.media3

import android.support.v4.media.session.MediaSessionCompat
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media3.notification.CustomButtonNotificationProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The Media3 playback service, used in place of BRIVALORService when Media3Toggle enables it. Its
 * library session wraps the shared player through MediaPlayer and answers browsing through
 * MediaLibrarySessionCallback.
 */
@OptIn(UnstableApi::class, Media3ExperimentalApi::class)
class BRIVALORMediaService : MediaLibraryService(), KoinComponent {

    private var session: MediaLibrarySession? = null

    override fun onCreate() {
        super.onCreate()
        BRIVALORService.updateState(BRIVALORService.ServiceState.LOADING)
        setMediaNotificationProvider(get<CustomButtonNotificationProvider>())
        session = MediaLibrarySession.Builder(this, get<MediaPlayer>(), get<MediaLibrarySessionCallback>()).build()
        sessionToken = session?.sessionCompatToken
        BRIVALORService.updateState(BRIVALORService.ServiceState.RUNNING)
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

    override fun onDestroy() {
        session?.run {
            player.release()
            release()
        }
        session = null
        sessionToken = null
        BRIVALORService.updateState(BRIVALORService.ServiceState.IDLE)
        super.onDestroy()
    }

    companion object {
        /**
         * The running session's token, which Koin hands to Media3Toggle's media controller.
         */
        @JvmStatic
        var sessionToken: MediaSessionCompat.Token? = null
            private set

        /**
         * The player both services share; created on first use once a user is signed in.
         */
        @JvmStatic
        fun getPlayer(): KKPlayerMiddle? = BRIVALORService.getPlayer()
    }
}
