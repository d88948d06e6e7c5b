/*
 * Wraps a natively backed remote playback service and turns state changes and play-queue changes
 * from the shared message dispatcher into calls on two optional delegates. Construction registers
 * this object with the dispatcher and starts or stops the position timer from the last native
 * state. Every later state change repeats that timer decision, then reports start, pause or stop,
 * and then the volume. While the state is Playing, a runnable posted to a Handler reports the
 * estimated position every 100 ms. Authentication requests go through the dispatcher, and a reply
 * reaches the delegate only when its session ID equals this service's ID.
 */
package com.brivalor.kklinx;

import android.os.Handler;
import android.util.Log;

public final class KKLinxRemoteService extends KKLinxService implements KKLinxAuthenticationDelegate, KKLinxMessageReceiverDelegate {

    /**
     * Read by the timer runnable after each tick; clearing it ends the repost chain, even when a
     * tick is already running.
     */
    private Boolean shouldContinueTimer = false;
    private Handler updatePositionHandler = null;
    private Runnable timerRun = null;
    private KKLinxRemoteServicePlayStateDelegate playStateDelegate = null;
    private KKLinxRemoteServiceDelegate delegate = null;

    /**
     * Song index last passed to the start callback, or -1 when none. It blocks repeated start
     * reports for the same song while the state stays Playing. It is reset on pause, on stop and
     * on a delegate change, so the next Playing state reports again.
     */
    private int lastReportedPlayingSongIndex = -1;

    protected KKLinxRemoteService(String name, String serviceID) {
        super(name, serviceID);
        startReceivingMessage();
        // Starts the timer at once if the native last state is already Playing; a null state stops
        // it.
        createOrStopTimer(getLastStateImpl());
    }

    public boolean isAuthenticatable() {
        // Only a connectable service that is not an app can be authenticated; both checks are
        // native.
        return isConnecatble() && !isApp();
    }

    /**
     * Cancels any pending tick and replaces both the Handler and the runnable, so a second call
     * while Playing restarts the 100 ms schedule instead of adding a second chain. new Handler()
     * binds to the calling thread's Looper, so ticks run on that thread.
     */
    private void createTimerRun() {
        if (timerRun != null) {
            if (updatePositionHandler != null)
                updatePositionHandler.removeCallbacks(timerRun);
            timerRun = null;
        }

        if (updatePositionHandler != null)
            updatePositionHandler = null;

        shouldContinueTimer = true;
        updatePositionHandler = new Handler();
        timerRun = new Runnable() {
            public void run() {
                if (playStateDelegate != null)
                    playStateDelegate.linxRemoteServiceDidUpdateEstimatedPosition(
                            KKLinxRemoteService.this, KKLinxRemoteService.this.getEstimatedPosition()
                    );
                // The runnable reposts itself only while the flag is set, giving one tick every
                // 100 ms until stopTimer runs.
                if (shouldContinueTimer) {
                    updatePositionHandler.postDelayed(this, 100);
                }
            }
        };
        updatePositionHandler.postDelayed(timerRun, 100);
    }

    /**
     * Clears the flag and removes queued ticks; the Handler and runnable are kept so that
     * createTimerRun can cancel and replace them later.
     */
    private void stopTimer() {
        shouldContinueTimer = false;
        if (updatePositionHandler != null)
            updatePositionHandler.removeCallbacks(timerRun);

    }

    /**
     * When the object is collected, removes it from the dispatcher's message and authentication
     * delegates and stops the timer, logging first if logging is on.
     */
    @Override
    protected void finalize() throws Throwable {
        if (KKLinxManager.sharedManager().isLoggingEnabled()) {
            Log.d("[KKLinx][Service]", "finalize with service: " + this.getName());
        }
        super.finalize();
        stopReceivingMessage();
        KKLinxMessageDispatcher.sharedDispatcher().removeAuthenticationDelegate(this);
    }

    /**
     * Removes this object from the dispatcher's message delegates and stops the timer; always
     * returns 0.
     */
    int stopReceivingMessage() {
        if (KKLinxManager.sharedManager().isLoggingEnabled()) {
            Log.d("[KKLinx][Service]", this.getName() + " stopReceivingMessage");
        }
        KKLinxMessageDispatcher.sharedDispatcher().removeMessageDelegate(this);
        stopTimer();
        return 0;
    }

    /**
     * Adds this object as a message delegate so that state and play-queue changes arrive here. It
     * does not start the timer and always returns 0.
     */
    int startReceivingMessage() {
        if (KKLinxManager.sharedManager().isLoggingEnabled()) {
            Log.d("[KKLinx][Service]", this.getName() + " startReceivingMessage");
        }
        KKLinxMessageDispatcher.sharedDispatcher().addMessageDelegate(this);
        return 0;
    }

    /**
     * Only stops the timer; no delegate is notified.
     */
    void handleUnderlyingServiceReset() {
        stopTimer();
    }

    /**
     * Stops position ticks and, if a delegate is set, reports the lost authentication.
     */
    void handleServiceLostControl() {
        stopTimer();
        if (delegate != null)
            delegate.linxRemoteServiceDidLoseAuthentication(this);
    }

    public void setPlayStateDelegate(KKLinxRemoteServicePlayStateDelegate playStateDelegate) {
        this.playStateDelegate = playStateDelegate;
        // Resetting the index makes the next Playing state report a start to the new delegate,
        // even for the song already playing.
        this.lastReportedPlayingSongIndex = -1;
    }

    public KKLinxRemoteServicePlayStateDelegate getPlayStateDelegate() {
        return this.playStateDelegate;
    }

    public void setDelegate(KKLinxRemoteServiceDelegate delegate) {
        this.delegate = delegate;
    }

    public KKLinxRemoteServiceDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * The queue is stored natively before playback begins at startIndex and position; the result
     * is the native call's code.
     */
    public int playSong(KKLinxSong[] songQueue, int startIndex, double position) {
        setOutgoingPlayQueue(songQueue);
        return playSongImpl(startIndex, position);
    }

    public double getCurrentVolume() {
        KKLinxServiceState state = getLastStateImpl();
        // With no native state, the volume reads as 0.
        if (state == null)
            return 0;
        return state.volume;
    }

    public double getEstimatedPosition() {
        return getEstimatedPositionImpl();
    }

    public KKLinxServicePlayStatus getCurrentPlayStatus() {
        KKLinxServiceState state = getLastStateImpl();
        // With no native state, the status reads as Stopped.
        if (state == null)
            return KKLinxServicePlayStatus.Stopped;
        return state.playStatus;
    }

    public int getCurrentSongIndex() {
        KKLinxServiceState state = getLastStateImpl();
        // With no native state, the index reads as 0.
        if (state == null)
            return 0;
        return state.playingSongIndex;
    }

    public KKLinxServiceState getLastState() {
        return getLastStateImpl();
    }

    public int authServiceWithSessionID(String sessionID, int timeout) {
        // Registers for the reply before the request is sent, so didAuthServiceWithSessionID can
        // forward it; the dispatcher's return code is passed through.
        KKLinxMessageDispatcher.sharedDispatcher().addAuthenticationDelegate(this);
        return KKLinxMessageDispatcher.sharedDispatcher().authServiceWithSessionID(this, sessionID,
                timeout);
    }

    public int stopWaitUntilServiceAuthenticated() {
        // Also registers as an authentication delegate before the call and returns the
        // dispatcher's code.
        KKLinxMessageDispatcher.sharedDispatcher().addAuthenticationDelegate(this);
        return KKLinxMessageDispatcher.sharedDispatcher().stopWaitUntilServiceAuthenticated(this);
    }

    @Override
    public void receivedServiceStateChange() {
        KKLinxServiceState state = getLastStateImpl();
        // The timer decision comes before the null check, so a null state stops ticks and sends no
        // callbacks.
        createOrStopTimer(state);
        if (state == null) {
            return;
        }
        int songIndex = state.playingSongIndex;
        double position = getEstimatedPositionImpl();
        if (state.playStatus == KKLinxServicePlayStatus.Playing) {
            // Example: the states Playing index 2, Playing index 2 again, then Playing index 3
            // give start reports for 2 and 3 only.
            if (playStateDelegate != null && this.lastReportedPlayingSongIndex != songIndex) {
                this.lastReportedPlayingSongIndex = songIndex;
                playStateDelegate.linxRemoteServiceDidStartPlayingSongInPlayQueue(this, songIndex,
                        position);
            }
        } else if (state.playStatus == KKLinxServicePlayStatus.Paused) {
            this.lastReportedPlayingSongIndex = -1;
            if (playStateDelegate != null)
                playStateDelegate.linxRemoteServiceDidPausePlayingSongInPlayQueue(this, songIndex,
                        position);
        } else if (state.playStatus == KKLinxServicePlayStatus.Stopped) {
            this.lastReportedPlayingSongIndex = -1;
            if (playStateDelegate != null)
                playStateDelegate.linxRemoteServiceDidStopPlayingSongInPlayQueue(this, songIndex,
                        position);
        }

        // Volume is reported for every non-null state, including Loading, which sends no play
        // callback.
        if (playStateDelegate != null)
            playStateDelegate.linxRemoteServiceDidUpdateVolume(this, state.volume);
    }

    /**
     * Loading matches no branch, so the timer keeps running or stays stopped as it was.
     */
    private void createOrStopTimer(KKLinxServiceState state) {
        if (state == null) {
            stopTimer();
            return;
        }
        if (state.playStatus == KKLinxServicePlayStatus.Playing) {
            createTimerRun();
        } else if (state.playStatus == KKLinxServicePlayStatus.Paused) {
            stopTimer();
        } else if (state.playStatus == KKLinxServicePlayStatus.Stopped) {
            stopTimer();
        }
    }

    @Override
    public void incomingPlayQueueChanged(KKLinxSong[] songs) {
        if (playStateDelegate != null)
            playStateDelegate.linxRemoteServiceDidReceiveIncomingPlayQueue(this, songs);
    }

    @Override
    public String getReceiverServiceID() {
        return getServiceID();
    }

    @Override
    public void didAuthServiceWithSessionID(String sessionID, boolean isAuth, int reason) {
        // Replies whose session ID differs from this service's ID are ignored.
        if (delegate != null && sessionID.equals(getServiceID()))
                delegate.linxRemoteServiceDidAuthenticatedWithSessionID(this, isAuth, reason);
    }

    /**
     * These methods are implemented in native code, where the queues, playback and last state
     * live.
     */
    private native KKLinxSong[] getOutgoingPlayQueue();
    private native int setOutgoingPlayQueue(KKLinxSong[] queue);
    public native int pausePlayingSong();
    public native int resumePlayingSong();
    public native int setVolume(double volume);
    public native boolean isAuthenticated();
    public native KKLinxSong[] getIncomingPlayQueue();
    protected native double getEstimatedPositionImpl();
    private native int playSongImpl(int songIndex, double position);
    protected native KKLinxServiceState getLastStateImpl();
    public native String getBrand();
    public native String getModel();
    public native String getVersion();
    public native boolean isActive();
    public native boolean isApp();
    public native boolean isConnecatble();
}
