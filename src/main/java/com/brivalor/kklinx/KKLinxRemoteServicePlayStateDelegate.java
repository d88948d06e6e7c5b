package com.brivalor.kklinx;

/**
 * Receives play-state changes from a remote service. Start fires once per song index while
 * playing. Pause and stop fire on every such state. Volume fires on every state change.
 */
public interface KKLinxRemoteServicePlayStateDelegate {

    /**
     * Whenever the remote service started playing another song, this
     * callback would be fired, providing the playing song index
     * 
     * @param service
     *            The KKLinxRemoteService that received this message
     * @param index
     *            The playing song index of the remote service
     * @param estimatedPosition
     *            The estimated current position at the time of receiving this
     *            message
     */
    void linxRemoteServiceDidStartPlayingSongInPlayQueue(KKLinxRemoteService service, int index, double estimatedPosition);

    /**
     * Whenever the remote service paused a song, this callback would be fired,
     * providing the paused song index
     * 
     * @param service
     *            The KKLinxRemoteService that received this message
     * @param index
     *            The paused song index of the remote service
     * @param estimatedPosition
     *            The estimated current position at the time of receiving this
     *            message
     */
    void linxRemoteServiceDidPausePlayingSongInPlayQueue(KKLinxRemoteService service, int index, double estimatedPosition);

    /**
     * Whenever the remote service stopped a song, this callback would be fired,
     * providing the stopped song index
     * 
     * @param service
     *            The KKLinxRemoteService that received this message
     * @param index
     *            The stopped song index
     * @param estimatedPosition
     *            The estimated current position at the time of receiving this
     *            message
     */
    void linxRemoteServiceDidStopPlayingSongInPlayQueue(KKLinxRemoteService service, int index, double estimatedPosition);

    /**
     * This callback would be fired periodically while the remote service is
     * playing. This updates the current estimated position at the specified time.
     *
     * @param service
     *            The KKLinxRemoteService that received this message
     * @param estimatedPosition
     *            The estimated current position at the specified time
     */
    void linxRemoteServiceDidUpdateEstimatedPosition(KKLinxRemoteService service, double estimatedPosition);

    /**
     * Whenever the state of the remote service changed, this callback would be
     * fired with its current volume
     * 
     * @param service
     *            The KKLinxRemoteService that received this message
     * @param volume
     *            The current volume(gain) of the reply
     */
    void linxRemoteServiceDidUpdateVolume(KKLinxRemoteService service, double volume);

    /**
     * Called whenever the remote side's incoming play queue changes, passing the songs as
     * received.
     */
    void linxRemoteServiceDidReceiveIncomingPlayQueue(KKLinxRemoteService service, KKLinxSong[] queue);

}
