/*
 * Base for media players: subclasses implement playback control, while this class holds the
 * current track and its play, loading and buffering state and reports changes to one listener.
 * setListener must be called before any status update, because both update methods call the
 * listener directly.
 */
package com.brivalor.library.media;

public abstract class KKAbstractMediaPlayer{

	protected KKMediaPlayerListener listener;
	
	protected KKAbstractTrack track;
	
    protected String sourcePath;
	
	protected boolean isOfflineTrack = true;
	
	protected int playStatus = 0;
	
	protected int startPosition = 0;
	
	protected int loadingStatus = 0;
	
	protected int bufferingPercent = 0;
	
	public abstract void play(KKAbstractTrack track, String artistName, String albumName, String coverImageURL, int startPosition);
	
	public abstract void pause();
	
	public abstract void resume();
	
	public abstract void stop();
	
	public abstract void release();

	public abstract int getDuration();
	
	public abstract int getCurrentPosition();
	
	public abstract void seekTo(int msec);
	
	public abstract boolean restart(); 

	public abstract int getAudioSessionId();
	
	// 0 is mute; 1.0 is max volume
	public abstract void setVolume(float volume);
	
	public void setListener(KKMediaPlayerListener l){
		listener = l;
	}
	
	/**
	 * Switching tracks sets the loading status to 1, which notifies the listener unless the status
	 * was already 1.
	 */
	public void reInitPlayer(KKAbstractTrack track) {
		this.track = track;
		updateLoadingStatus(1);
	}
	
	public KKAbstractTrack getCurrentTrack(){
		return track;
	}
	
	public int getPlayStatus(){
		return playStatus;
	}
	
	public int getLoadingStatus(){
		return loadingStatus;
	}
	
	public int getBufferingPercent(){
		return bufferingPercent;
	}
	
	/**
	 * The listener is called only on a real change, so repeating the same status stays silent.
	 */
	protected void updateLoadingStatus(int status){
		if(status != loadingStatus){
			loadingStatus = status;
			listener.onLoadingStatusChanged(status);
		}
	}
	
	public void updatePlayStatus(int status){
		if(status != playStatus){
			playStatus = status;
			listener.onPlayStatusChanged(status);
		}
	}
}
