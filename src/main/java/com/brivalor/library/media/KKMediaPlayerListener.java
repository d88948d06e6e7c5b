package com.brivalor.library.media;

/**
 * Every callback is a no-op by default, so subclasses override only what they need. Status values
 * come from KKMediaPlayer's LoadingStatus and PlayStatus.
 */
public abstract class KKMediaPlayerListener {

    /**
     * called when receive new bytes
     * @param bufferedPosition
     *            percentage of receive buffer of the whole bytes of this song
     */
    public void onBufferingUpdate(int bufferedPosition) {}

    public void onLoadingStatusChanged(int status) {}

    /**
     * called when this song is over
     * 
     * @param playedTime
     *            how much time has been played of this song
     * @param playedToTheEnd
     *            if this song is over or not
     */
    public void onPlayBackComplete(int playedTime, boolean playedToTheEnd) {}

    /**
     * called when playback starts
     */
    public void onPlayBackStart() {}
    
    public void onPlayStatusChanged(int status) {}
    
    /**
     * errorType is one of KKMediaPlayer.PlayBackErrorType.
     */
    public void onPlayBackError(int playedTime, int errorType) {}

    public void onSeekComplete() {

    }
}
