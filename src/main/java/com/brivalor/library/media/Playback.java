/*
 * Abstract base for the audio playback backends. It keeps the status, the current and preload
 * tracks and the source fields that subclasses share, while each subclass implements playing,
 * seeking, pausing and reporting its audio session. Status changes go through updatePlayStatus and
 * updateLoadingStatus, which call the listener directly, so setListener must come before the first
 * change. Equalizer and BassBoost effects are attached to whatever session id the subclass
 * reports, and the last requested settings are kept so the reset methods can rebuild the effects
 * on a new session.
 */
package com.brivalor.library.media;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.util.Log;

import com.brivalor.library.utils.KKDebug;

import javax.crypto.Cipher;

import okhttp3.Protocol;

public abstract class Playback {
	/**
	 * Returned by getType to tell callers which kind of backend an instance is.
	 */
	public static enum Type {
		NORMAL, AUDIOTRACK, PROXY, CAST, DLNA, KKLINX
	}
	private static String TAG = "Playback";

	protected boolean autoPlay = true;
	protected boolean paused = false;

	/**
	 * True only on API 21 or later for three model patterns; "HTC_M9u" has 7 characters and
	 * matches, while "HTC_M9pw" has 8 and does not.
	 */
	static public boolean isHtcWorkaroundDevice() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            if ("HTC_E9x".equals(Build.MODEL)
                    || ((Build.MODEL.startsWith("HTC_M9")) && (Build.MODEL.length() <= 7)) || "HTC_D830x".equals(Build.MODEL)) {
                return true;
            }
        }
		return false;
	}

	/**
	 * The status fields change only through the update methods, which notify the listener only
	 * when the value actually differs.
	 */
	protected int playStatus = 0;		// current status
	protected int position = 0;
	protected int loadingStatus = 0;
	protected KKAbstractTrack currentTrack;
	protected String sourceUrl;
	protected String sourceKey;
	protected Protocol protocol;
	protected KKAbstractTrack preloadTrack;
	protected int bufferedPosition = 0;
	/**
	 * preloadOffset is set together with the preload track, while playbackOffset is set separately
	 * through setPlaybackOffset.
	 */
	protected int preloadOffset;
	protected int playbackOffset = 0;
	private Equalizer fx;
	private BassBoost bassBoost;
	/**
	 * The requested bass state is kept even after the effect is released, so reapplyBassBoost can
	 * restore it.
	 */
	private boolean bassBoostEnabled = false;
	/**
	 * The array last passed to setEqualizerBands, after in-place clamping, which resetEqualizer
	 * replays.
	 */
	private short[] equalizerSettings = null;
	protected KKMediaPlayerListener listener;

	public void setListener(KKMediaPlayerListener listener) {
		this.listener = listener;
	}

	public abstract Type getType();
	public abstract void setVolume(float volume);
	public abstract void play(KKAbstractTrack track, String targetUrl, String targetKey, Cipher engine, int offset);
	public void onPlaybackStart () { }

	public void setCurrentTrack(KKAbstractTrack track) {
		this.currentTrack = track;
		// Selecting a track also moves the loading status to 2, and the listener is told only if
		// the status was not already 2.
		this.updateLoadingStatus(2);
	}
	public KKAbstractTrack getCurrentTrack() {
		return currentTrack;
	}
	public KKAbstractTrack getPreloadTrack() {
		return preloadTrack;
	}
	public abstract void seekTo(int msec);
	public int getPlayStatus() {
		return playStatus;
	}
	public int getLoadingStatus() {
		return loadingStatus;
	}
	public int getBufferedPosition() {
		return bufferedPosition;
	}
	public abstract boolean isLoading();
	public abstract boolean isPrepared();
	protected void updateLoadingStatus(int status) {
		KKDebug.debug(TAG, "updateLoadingStatus from " + loadingStatus + " to " + status);
		// Repeating the same status logs the change but neither stores it nor notifies the
		// listener.
		if(status != loadingStatus) {
			loadingStatus = status;
			listener.onLoadingStatusChanged(status);
		}
	}
	public void updatePlayStatus(int status) {
		KKDebug.debug(TAG, "updatePlayStatus from " + playStatus + " to " + status);
		if(status != playStatus) {
			playStatus = status;
			listener.onPlayStatusChanged(playStatus);
		}
	}
	public abstract int getAudioSessionId();
	public abstract void pause();
	public abstract void prepare();
	public abstract void resume();
	public abstract void release();
	public abstract int getDuration();
	public abstract int getPosition();

	/**
	 * The flag is stored before the try block, so the request is remembered even if creating the
	 * effect throws.
	 */
	public void setBassBoostEnabled(boolean enabled) {
		bassBoostEnabled = enabled;
		try {
			if (enabled) {
				if (bassBoost == null) {
					// Priority 0, bound to the session id the subclass reports now; a later
					// session id change needs reapplyBassBoost to rebind the effect.
					bassBoost = new BassBoost(0, getAudioSessionId());
					KKDebug.debug("new BassBoost");
				}
				bassBoost.setEnabled(enabled);
				if (bassBoost.getStrengthSupported()) {
					// Always the maximum strength, applied only when the device supports adjusting
					// it.
					bassBoost.setStrength((short) 1000); // 0~1000
					KKDebug.debug("BassBoost setStrength");
				}
			} else if (bassBoost != null) {
				bassBoost.release();
				bassBoost = null;
			}
		} catch (Exception e) {
			// Any effect failure is logged and swallowed, so callers get no signal that the effect
			// is missing.
			KKDebug.error(Log.getStackTraceString(e));
		}
	}

	/**
	 * The effect keeps the session id it was created with, so it is released and rebuilt from the
	 * stored flag to follow the current session.
	 */
	public void reapplyBassBoost() {
		if (bassBoost != null) {
			bassBoost.release();
			bassBoost = null;
		}
		setBassBoostEnabled(bassBoostEnabled);
	}

	public void setEqualizerBands(short[] equalizerBands) {
		// The reference is stored before clamping, so the caller's array is itself modified and
		// later reused by resetEqualizer.
		equalizerSettings = equalizerBands;
		short minDb;
		short maxDb;
		try {
			if (equalizerBands != null) {
				if (fx == null) {
					fx = new Equalizer(0, getAudioSessionId());
					fx.setEnabled(true);
					KKDebug.debug("new Equalizer");
				}

				short numberOfBands = fx.getNumberOfBands();
				minDb = fx.getBandLevelRange()[0];
				maxDb = fx.getBandLevelRange()[1];
				KKDebug.debug("Equalizer minDb/maxDb: " + minDb + "/" + maxDb);
				// Stops at the shorter of the device band count and the array length; with 5 bands
				// and a 3-entry array, bands 3 and 4 keep their levels.
				for (short i = 0; i < numberOfBands && i < equalizerBands.length; i++) {
					// Levels are in millibels; with a range of -1500..1500, an input of 2000
					// becomes 1500 and -3000 becomes -1500.
					if (equalizerBands[i] >= maxDb) {
						equalizerBands[i] = maxDb;
					} else if (equalizerBands[i] <= minDb) {
						equalizerBands[i] = minDb;
					}
					fx.setBandLevel(i, equalizerBands[i]);
					KKDebug.debug("Equalizer setBandLevel " + i + ": " + equalizerBands[i]);
				}
				KKDebug.debug("Equalizer data " + fx.getProperties().toString());
			} else if (fx != null) {
				fx.release();
				fx = null;
				KKDebug.debug("Set Equalizer == null");
			}
		} catch (Exception e) {
			KKDebug.error(Log.getStackTraceString(e));
		}
	}

	/**
	 * Rebuilds the equalizer on the current session id from the stored settings, or leaves it off
	 * if they are null.
	 */
	public void resetEqualizer() {
		if (fx != null) {
			fx.release();
			fx = null;
			KKDebug.debug("Reset Equalizer == null");
		}
		setEqualizerBands(equalizerSettings);
	}

	public void setPlaybackOffset(int offset) {
		playbackOffset = offset;
	}
	public boolean isPaused() {
		return paused;
	}
	/**
	 * The shared sourceKey field is overwritten here with the preload key.
	 */
	public void setPreloadTrack(KKAbstractTrack track, String targetKey, int offset) {
		preloadTrack = track;
		sourceKey = targetKey;
		preloadOffset = offset;
	}
	public void onReset() {
	}

	public void setProtocol(Protocol protocol) {
		this.protocol = protocol;
	}
}
