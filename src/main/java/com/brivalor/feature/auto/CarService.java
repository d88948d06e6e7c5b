/*
 * Runs a MediaBrowserService that lets callers who pass a package check browse and control the
 * app's music through one MediaSession. onCreate builds the session first, then the publishers,
 * browser, queue manager, connection monitor and playback controller around it, and hands the
 * session token to the framework; onDestroy releases them. onGetRoot screens each caller,
 * subscribes to the main service's state and starts that service if it is not running.
 * onLoadChildren serves content only while the session is active and membership is valid, and the
 * CarControlListener methods forward requests to the queue manager and playback controller.
 */
package com.brivalor.feature.auto;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.annotation.Nullable;

import com.brivalor.feature.auto.listener.CarEventListener;
import com.brivalor.feature.auto.media.CarMediaBrowser;
import com.brivalor.feature.auto.media.CarMetadataPublisher;
import com.brivalor.feature.auto.media.CarPlaybackController;
import com.brivalor.feature.auto.media.CarStatePublisher;
import com.brivalor.feature.auto.util.CarLogger;
import com.brivalor.feature.auto.util.CarPackageValidator;
import com.brivalor.library.ServiceStateListener;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.callback.ServiceConnectionCallback;
import com.brivalor.service.object.Track;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CarService extends MediaBrowserService implements CarControlListener {

    private static final String LOG_TAG = "BRIVALORCarService";
    /**
     * Broadcast action that statusReceiver is registered for in onCreate and unregistered from in
     * onDestroy.
     */
    private static final String STATUS_ACTION = "com.google.android.gms.car.media.STATUS";

    CarConnectionMonitor connectionMonitor;
    MediaSession mediaSession;
    CarStatePublisher statePublisher;
    CarMetadataPublisher metadataPublisher;
    private CarMediaBrowser mediaBrowser;
    CarQueueManager queueManager;
    CarPlaybackController playbackController;

    /**
     * These helpers are built during construction, before onCreate runs, so every component field
     * is still null when they receive this service.
     */
    private final MediaSession.Callback sessionCallback = new CarSessionCallback(this);

    final ServiceConnectionCallback serviceConnectionCallback = new CarServiceConnectionCallback(this);

    private final BroadcastReceiver statusReceiver = new CarStatusReceiver(this);

    private final ServiceStateListener serviceStateListener = new CarServiceStateListener(this);

    final CarEventListener carEventListener = new CarEventHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        CarLogger.log("onCreate");

        // Registered before anything else in onCreate; onDestroy unregisters it unconditionally,
        // so the two must stay paired.
        registerReceiver(statusReceiver, new IntentFilter(STATUS_ACTION));

        mediaSession = new MediaSession(getApplicationContext(), "BRIVALOR_CAR_MEDIA_SESSION");
        // The session starts inactive, so isSessionValid returns false and onLoadChildren sends an
        // empty list until setActive(true) is called.
        mediaSession.setActive(false);
        // With these flags, media button and transport control events reach sessionCallback, which
        // is attached on the next line.
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(sessionCallback);

        // Both publishers wrap the same session, so the state and metadata they publish show up on
        // the one token given to clients.
        statePublisher = new CarStatePublisher(getApplicationContext(), mediaSession);
        metadataPublisher = new CarMetadataPublisher(getApplicationContext(), mediaSession);
        mediaBrowser = new CarMediaBrowser(getApplicationContext());
        queueManager = new CarQueueManager(getApplicationContext());

        connectionMonitor = new CarConnectionMonitor(getApplicationContext(), this);

        // Must come after both publishers and the session exist, because it takes them as
        // constructor arguments.
        playbackController = new CarPlaybackController(getApplicationContext(), statePublisher,
                metadataPublisher, mediaSession);

        // Done last so that connecting clients get a session that is already configured; the
        // framework allows the token to be set only once per service.
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // intent may then be null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CarLogger.log("onDestroy");

        // Undoes the addServiceStateListener call made in onGetRoot.
        BRIVALORService.removeServiceStateListener(serviceStateListener);

        unregisterReceiver(statusReceiver);

        // The notifier is a static field on BRIVALORService, so it is null-checked before the
        // callback is removed.
        if (BRIVALORService.connectionNotifier != null) {
            BRIVALORService.connectionNotifier.removeCallback(serviceConnectionCallback);
        }
        // Each component is released only if onCreate got far enough to create it.
        if (mediaBrowser != null) {
            mediaBrowser.release();
        }
        if (queueManager != null) {
            queueManager.release();
        }
        if (connectionMonitor != null) {
            connectionMonitor.release();
        }
        // The session is released last, after the helpers that were built around it.
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // To ensure you are not allowing any arbitrary app to browse your app's contents, you
        // need to check the origin:
        KKDebug.debug(LOG_TAG, "onGetRoot clientPackageName: " + clientPackageName + ", clientUid: " + clientUid);
        // A new CarPackageValidator is built on every call; see validateCaller.
        if (!validateCaller(clientPackageName, clientUid)) {
            // If the request comes from an untrusted package, return null. No further calls will
            // be made to other media browsing methods.
            KKDebug.warning(LOG_TAG, "Package validator is not allowed.");
            return null;
        }

        // Added on every accepted onGetRoot call, but removed only once, in onDestroy.
        BRIVALORService.addServiceStateListener(serviceStateListener);

        if (!BRIVALORService.isRunning()) {
            Intent startIntent = new Intent(getApplicationContext(), BRIVALORService.class);
            // On API 26 and later the service is started as a foreground service. Earlier versions
            // use startService with the same intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(startIntent);
            } else {
                startService(startIntent);
            }
        }

        // Clients pass this root id back to onLoadChildren as parentId for the top level, and the
        // caller's hints are returned as the root's extras.
        return new BrowserRoot("ROOT", rootHints);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        KKDebug.debug("onLoadChildren parentId: " + parentId);

        // Both checks must pass; for example, an active session with membership state 1 still
        // falls through to the empty list.
        if (isSessionValid()) {
            mediaBrowser.loadChildren(parentId, result);
        } else {
            // A result has to be sent before returning, so an empty list is sent instead of
            // leaving the client waiting.
            result.sendResult(new ArrayList<>());
        }
    }

    @Override
    public void playTracks(ArrayList<Track> tracks, String playlistId, int position) {
        // The queue manager takes position before the playlist id, with an empty string in
        // between, so the argument order differs from this method's own.
        queueManager.playTracks(tracks, position, "", playlistId);
    }

    @Override
    public void selectPlaylist(String playlistId) {
        // The existing queue is cleared first, then the controller is asked to play the chosen
        // playlist.
        queueManager.clearQueue();
        playbackController.playPlaylist(playlistId);
    }

    @Override
    public void setPlayMode(int playMode) {
        playbackController.setPlayMode(playMode);
    }

    private boolean validateCaller(String packageName, int uid) {
        // Builds a new validator each time, passing the application context both to the
        // constructor and to the check.
        return new CarPackageValidator(getApplicationContext()).isCallerAllowed(getApplicationContext(), packageName, uid);
    }

    /**
     * Returns true only when the session is active and the membership check passes; any other
     * combination is logged as an error and returns false.
     */
    final boolean isSessionValid() {
        final boolean isValidMembership = hasValidMembership();
        final boolean isSessionActive = mediaSession.isActive();

        final boolean isSessionValid = isSessionActive && isValidMembership;
        if (!isSessionValid) {
            KKDebug.error(LOG_TAG, "Invalid State! isSessionActive: " + isSessionActive + ", isValidMembership: " + isValidMembership);
        }
        return isSessionValid;
    }

    final boolean hasValidMembership() {
        // BRIVALORService.user must be set before this runs. Only states 2 and 3 count as valid.
        int membershipState = BRIVALORService.user.membershipState;
        // For example, state 3 gives true, while states 1 and 4 give false.
        return membershipState == 2 || membershipState == 3;
    }
}
