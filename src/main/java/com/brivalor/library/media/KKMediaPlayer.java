/*
 * Plays a list of tracks through a KKAbstractMediaPlayer, which is built as a KKProxyPlayer, and
 * keeps a cache file path and an in-use flag for each track in lists indexed in step with the
 * track list. loadTrack stops the current track, marks the player PLAYING, reinitialises it for
 * the chosen track and hands the track to the subclass through onLoadTrack; play() then marks that
 * track's cache file in use and starts the player. Player callbacks arrive on one internal
 * listener that forwards them to every attached listener through notifyListeners. Wake and Wi-Fi
 * locks are held while playing and released on pause or stop, and the audio session can be given
 * equalizer presets and a bass boost.
 */
package com.brivalor.library.media;

import android.content.Context;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.utils.CryptoUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Subclasses choose which index comes next or before, handle extra listener codes and decide how a
 * loaded track is started.
 */
public abstract class KKMediaPlayer {

    /**
     * Codes passed to notifyListeners; any other value is sent on to onNotifyListener.
     */
    protected static class ListenerActionCode
    {
        public static final int ON_BUFFERING_UPDATE     = 0;

        public static final int ON_LOADING_STATUS_CHANGED = 1;

        public static final int ON_PLAYBACK_COMPLETE    = 2;

        public static final int ON_PLAYBACK_START       = 3;

        public static final int ON_PLAYSTATUS_CHANGED   = 4;

        public static final int ON_PLAY_BACK_ERROR      = 5;
        public static final int ON_SEEK_COMPLETE = 6;
    };
    public static class PlayBackErrorType{
        /**
         * system's Media player error
         */
        public static final int SYSTEM_PLAYER_ERROR = 0;
        /**
         * network error
         */
        public static final int NETWORK_ERROR = 1;
        /**
         * IOException
         */
        public static final int IOEXCEPTION = 2;
        /**
         * no space
         */
        public static final int NO_SPACE_ERROR = 3;

    }
    public static class LoadingStatus{
        /**
         * idle, not started
         */
        public static final int IDLE = 0;
        /**
         * loading KKAbstractTrack
         */
        public static final int LOADING = 1;
        /**
         * buffering
         */
        public static final int BUFFERING = 2;
        /**
         * loaded
         */
        public static final int LOADED = 3;

    }

    public static class PlayStatus{
        /**
         * not playing
         */
        public static final int STOPPED = 0;
        /**
         * during playing
         */
        public static final int PLAYING = 1;
        /**
         * playing paused
         */
        public static final int PAUSED = 2;

    }
    
    public static class RepeatMode{
        public static final int NORMAL         = 0;
        public static final int REPEAT_LIST    = 1;
        public static final int REPEAT_SINGLE  = 2;
        
    }

    /**
     * Equalizer presets of five band levels each, read from the lowest band up and given in
     * millibels as Equalizer expects.
     */
    private final short[] normal = { 0, 0, 0, 0, 0};
    private final short[] classical = { 700, 300, -700, 500, 500};
    private final short[] dance = { 700, -500, -100, 300, -300};
    private final short[] folk = { 600, 0, 0, 400, -200};
    private final short[] heavyMetal = { 0, -600, 800, -200, -800};
    private final short[] hitHop = { 700, 300, -300, -100, 300};
    private final short[] jazz = { 500, 100, -700, 100, 700};
    private final short[] pop = { -100, 200, 500, 100, -200};
    private final short[] rock = { 700, 300, -500, 300, 700};
    /**
     * A preset's position here is its setEqualizer type, so 0 is the flat preset and 8 is rock.
     */
    private final short[][] equalizerValues = {normal,classical,dance,folk,heavyMetal,hitHop,jazz,pop,rock};
    private ArrayList trackList = new ArrayList();
    private int currentTrackIndex = -1;
    private boolean isMute = false;
    private float volume = 1.0f;
    /**
     * Holds the cache file path for the track at the same index of trackList; the flags list below
     * says whether that file is still in use, and both lists must stay the same length as
     * trackList.
     */
    private ArrayList<String> trackInternalCachePathList = new ArrayList<String>();
    private ArrayList<Boolean> trackInternalCachePathFlags = new ArrayList<Boolean>();
    private final ArrayList<KKMediaPlayerListener> listeners = new ArrayList<KKMediaPlayerListener>();
    /**
     * Receives every callback from the player and forwards it, packing two-value events into a
     * Bundle whose keys notifyListeners reads back.
     */
    private final KKMediaPlayerListener mediaPlayerListener = new KKMediaPlayerListener() {

        public void onBufferingUpdate(int bufferReceived) {
            notifyListeners(ListenerActionCode.ON_BUFFERING_UPDATE, bufferReceived);
        }

        public void onLoadingStatusChanged(int status) {
            BrivaLorDebug.i("loading status changed to: " + status);
            notifyListeners(ListenerActionCode.ON_LOADING_STATUS_CHANGED, status);
        }

        public void onPlayBackComplete(int playTime, boolean playedToTheEnd) {
            Bundle bundle = new Bundle();
            bundle.putInt("playedTime", playTime);
            bundle.putBoolean("isComplete", playedToTheEnd);
            notifyListeners(ListenerActionCode.ON_PLAYBACK_COMPLETE, bundle);
            // Cache files are pruned each time a track ends, so only files that are flagged or
            // current survive.
            removeUnusedCacheFiles();
        }

        public void onPlayBackStart() {
            notifyListeners(ListenerActionCode.ON_PLAYBACK_START, null);
        }
        @Override
        public void onPlayStatusChanged(int status) {
            BrivaLorDebug.i("play status changed to: " + status);
            notifyListeners(ListenerActionCode.ON_PLAYSTATUS_CHANGED, status);
        }
        @Override
        public void onPlayBackError(int playedTime, int errorType) {
            // Playback is stopped before listeners hear of a no-space error.
            if(errorType == PlayBackErrorType.NO_SPACE_ERROR){
                stopAllPlayBack();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("playedTime", playedTime);
            bundle.putInt("errorType", errorType);
            notifyListeners(ListenerActionCode.ON_PLAY_BACK_ERROR, bundle);
        }
        @Override
        public void onSeekComplete() {
            notifyListeners(ListenerActionCode.ON_SEEK_COMPLETE,null);
        }
    };
    private KKAbstractMediaPlayer player;
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private NetworkInfo wifiInfo;
    private Context context;
    private Equalizer equalizer;
    private BassBoost bassBoost;

    public KKMediaPlayer(Context context) {
        this.context = context;
        if(Build.VERSION.SDK_INT >= 16){
            player = new KKProxyPlayer(context);
        }else{
            player = new KKProxyPlayer(context);
        }
        // Both effects attach to the player's audio session at priority 0; if either one fails,
        // the failure is only logged and the effect stays null, which setBassBoostEnabled and
        // setEqualizer check for.
        if(Build.VERSION.SDK_INT >= 9){
            try {
                equalizer = new Equalizer(0,player.getAudioSessionId());
                bassBoost = new BassBoost(0,player.getAudioSessionId());
            } catch(Exception e){
                BrivaLorDebug.w(e.getStackTrace().toString());
            } catch(Error e){
                BrivaLorDebug.w(e.getStackTrace().toString());
            }
        }
        wifiLock = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "BRIVALOR_WIFI_LOCK");
        // Without reference counting, one release undoes any number of acquires, so playAtIndex
        // and appendTrackAndPlay can acquire again and again.
        wifiLock.setReferenceCounted(false);
        wifiInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BRIVALOR_WAKE_LOCK");
        wakeLock.setReferenceCounted(false);
        player.setListener(mediaPlayerListener);

    }

    /**
     * Splits milliseconds into whole minutes and seconds; for example 125000 gives 2 minutes and
     * 125 - 120 = 5 seconds, so "02:05".
     */
    public static String getNiceCurrentPosition(long position) {
        long minute = position / 1000 / 60;
        long second = position / 1000 - minute * 60;
        return String.format(Locale.US,"%02d:%02d", minute, second);
    }

    /**
     * Creates the track folder under the app's files directory if it is missing and returns its
     * path with a trailing separator.
     */
    private static String getCachePath(Context context) {
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "track");
        if (!file.exists())
            file.mkdir();
        return context.getFilesDir().getAbsolutePath() + File.separator + "track" + File.separator;
    }

    /**
     * A new listener is told the current loading and play status at once, and the buffering
     * percent too while the loading status is above IDLE.
     */
    public void attachListener(KKMediaPlayerListener listener) {
        listeners.add(listener);
        listener.onLoadingStatusChanged(getLoadingStatus());
        listener.onPlayStatusChanged(getPlayStatus());
        if(getLoadingStatus() > 0){//buffer page
            listener.onBufferingUpdate(player.getBufferingPercent());
        }

    }

    public void detachListener(KKMediaPlayerListener listener) {
        listeners.remove(listener);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getPlayStatus() {
        return player.getPlayStatus();
    }

    /**
     * Returns null while no track is selected, since the player may still hold the last one.
     */
    public KKAbstractTrack getCurrentAbstractTrack() {
        return currentTrackIndex == -1 ? null : player.getCurrentTrack();
    }

    public int getCurrentTrackIndex() {
        return currentTrackIndex;
    }

    public String getCachePath(int index) {
        return trackInternalCachePathList.get(index);
    }

    /**
     * Clearing the flag lets removeUnusedCacheFiles delete this file unless it belongs to the
     * current track.
     */
    public void doneUsingCache(int index) {
        trackInternalCachePathFlags.set(index, false);
    }

    /**
     * this function will remove all unused cache data
     */
    @SuppressWarnings("unchecked")
    private void removeUnusedCacheFiles()
    {
        // The filter accepts files that match no cache path, and files whose path matches but
        // whose flag is false and whose index is not the current one; only those files are
        // deleted.
        File cacheDir = new File(getCachePath(context));
        final String cachePath = getCachePath(context);
        FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File dir, String name) {
                int index = trackInternalCachePathList.indexOf(cachePath + name);
                if (index == -1)
                    return true;
                else if (trackInternalCachePathFlags.get(index) == false && currentTrackIndex != index)
                    return true;
                else
                    return false;
            }
        };

        File[] cacheFileList = cacheDir.listFiles(filter);
        for (File cacheFile: cacheFileList)
            cacheFile.delete();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public ArrayList getCurrentAbstractTrackList() {
        return trackList;
    }

    public int getLoadingStatus() {
        return player.getLoadingStatus();
    }

    /**
     * The volume is kept even while muted, so unmuting puts back the last value set.
     */
    public void setVolume(float value) {
        volume = value;
        player.setVolume(isMute ? 0.0f : value);
    }

    /**
     * Pause and resume do nothing while stopped; pause lets go of the wake lock and resume takes
     * it again.
     */
    public void pause() {
        if (player.getPlayStatus() != PlayStatus.STOPPED) {
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
            player.pause();
        }
    }

    public void resume() {
        if (player.getPlayStatus() != PlayStatus.STOPPED) {
            wakeLock.acquire();
            player.resume();
        }
    }
    public void restart(){
        player.restart();
    }
    public void playPause() {
        if (player.getPlayStatus() == PlayStatus.PLAYING)
            pause();
        else
            resume();
    }

    /**
     * The cache name hashes the new track's index, which is trackList.size() before the add,
     * joined to its id; for example index 3 and id "abc" hash "3abc", the same scheme setTrackList
     * uses.
     */
    public void appendTrackAndPlay(KKAbstractTrack track, int startPosition) {
        if(isWifiConnected()){
            wifiLock.acquire();
        }
        trackInternalCachePathList.add(getCachePath(context) + CryptoUtils.md5Hash(String.valueOf(trackList.size()) + track.id));
        trackInternalCachePathFlags.add(false);
        trackList.add(track);
        loadTrack(trackList.size() - 1, startPosition);
    }

    private boolean isWifiConnected() {
        wifiInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiInfo != null && wifiInfo.isConnected();
    }

    public void playAtIndex(int index) {
        if(isWifiConnected()){
            wifiLock.acquire();
        }
        loadTrack(index, 0);
    }

    /**
     * With nothing selected, playback starts from index 0; if the subclass returns -1, all
     * playback stops.
     */
    public void playNext() {
        if (currentTrackIndex == -1) {
            loadTrack(0, 0);
        } else {
            int index = getNextIndex();
            if (index == -1)
                stopAllPlayBack();
            else
                loadTrack(index, 0);
        }
    }

    public void playPrev() {
        if (currentTrackIndex == -1) {
            loadTrack(0, 0);
        } else {
            int index = getPrevIndex();
            if (index == -1)
                stopAllPlayBack();
            else
                loadTrack(index, 0);
        }
    }
    public void seekTo(int msec){
        player.seekTo(msec);
    }
    /**
     * Rebuilds the cache path and flag lists for the new list and clears the current index; any
     * element that is not a KKAbstractTrack throws while the lists are built.
     */
    @SuppressWarnings("unchecked")
    public void setTrackList(ArrayList trackList) {
        currentTrackIndex = -1;
        trackInternalCachePathList = new ArrayList<String>(trackList.size());
        trackInternalCachePathFlags = new ArrayList<Boolean>(trackList.size());
        for (int i = 0; i < trackList.size(); i++)
        {
            if (!(trackList.get(i) instanceof KKAbstractTrack))
                throw new RuntimeException("illegal array content, expecting KKAbstractTrack");
            trackInternalCachePathList.add(getCachePath(context) + CryptoUtils.md5Hash(String.valueOf(i) + ((KKAbstractTrack) trackList.get(i)).id));
            trackInternalCachePathFlags.add(false);
        }

        // A shallow copy, so later changes to the caller's list do not change the list being
        // played.
        this.trackList = (ArrayList) trackList.clone();
    }
    
    /**
     * Unlike stopAllPlayBack, this also empties the track list and both cache lists.
     */
    public void stop() {
        stopAllPlayBack();
        trackInternalCachePathList.clear();
        trackInternalCachePathFlags.clear();
        trackList = new ArrayList();
        
    }

    /**
     * The effects are set to null after release, so later effect calls only log and return.
     */
    public void release() {
        player.release();
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
    }

    public void stopCurrentTrack() {
        player.stop();
    }

    /**
     * Releases both locks, stops the player, clears the current index and reports STOPPED.
     */
    public void stopAllPlayBack() {
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
        player.stop();
        currentTrackIndex = -1;
        player.updatePlayStatus(PlayStatus.STOPPED);
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
        player.setVolume(isMute ? 0.0f : volume);
    }

    public boolean isMute() {
        return isMute;
    }

    public void setBassBoostEnabled(boolean isEnabled){
        if(bassBoost == null){
            BrivaLorDebug.i("setBassBoostEnabled: bassBoost == null");
            return;
        }
        try{
            bassBoost.setEnabled(isEnabled);
            BrivaLorDebug.i("setBassBoostEnabled: bassBoost.setEnabled "+isEnabled);
            // 1000 is the top of the BassBoost strength range; any exception from the effect is
            // swallowed.
            if(bassBoost.getStrengthSupported()){
                BrivaLorDebug.i("setBassBoostEnabled strengthSupported");
                bassBoost.setStrength((short) 1000);
            }

        } catch(Exception e){

        }
    }
    public void setEqualizer(int type){
        if(equalizer == null){
            BrivaLorDebug.i("setEqualizer: equalizer == null");
            return;
        }
        try{
            BrivaLorDebug.i("setEqualizer: type = "+type);
            // A type outside 0..8 throws here, and the catch below ignores it, so nothing changes.
            short[] value = equalizerValues[type];

            short minDb;
            // how many bands does this current equalizer support
            short supportBandNumber = equalizer.getNumberOfBands();
            BrivaLorDebug.i("setEqualizer: supportBandNumber = " + supportBandNumber);

            minDb = equalizer.getBandLevelRange()[0];
            BrivaLorDebug.i("setEqualizer: minDb = " + minDb);
            short maxDb;
            maxDb = equalizer.getBandLevelRange()[1];
            BrivaLorDebug.i("setEqualizer: maxDb = " + maxDb);
            // Only the first min(band count, 5) bands are set, each clamped into the band level
            // range and written back into the preset array; for example, with a range of
            // -600..600, classical's 700 becomes 600 and -700 becomes -600.
            for(short x=0; x < supportBandNumber && x <value.length; x++){
                if(value[x] >= maxDb){
                    value[x] = maxDb;
                } else if(value[x] <= minDb){
                    value[x] = minDb;
                }
                equalizer.setBandLevel(x, value[x]);
            }
            // The flat preset turns the equalizer off, and all the others turn it on.
            if(type == 0) {
                equalizer.setEnabled(false);
            }else{
                equalizer.setEnabled(true);
            }
        } catch(Exception e){

        }
    }

    /**
     * this should be called by implementation only
     * 
     * @param index
     */
    protected void setCurrentTrackIndex(int index) {
        currentTrackIndex = index;
    }

    /**
     * Marking the cache file in use keeps removeUnusedCacheFiles from deleting it while it is
     * played or written.
     */
    protected void play(int index, String sourcePath, String decryptionKey, int startPosition) {
        KKAbstractTrack track = (KKAbstractTrack) trackList.get(index);
        trackInternalCachePathFlags.set(index, true);
        player.play(track, sourcePath, trackInternalCachePathList.get(index), decryptionKey, startPosition);
    }

    protected void notifyListeners(int actionCode, Object argument) {
        // Listeners are read by index, and null entries are skipped.
        for (int i = 0; i < listeners.size(); i++) {
            KKMediaPlayerListener listener = listeners.get(i);

            if (listener == null)
                continue;

            switch (actionCode) {
                case ListenerActionCode.ON_BUFFERING_UPDATE:
                    listener.onBufferingUpdate(((Integer) argument).intValue());
                    break;
                case ListenerActionCode.ON_LOADING_STATUS_CHANGED:
                    listener.onLoadingStatusChanged(((Integer) argument).intValue());
                    break;
                case ListenerActionCode.ON_PLAYBACK_COMPLETE:
                    // The Bundle keys here must match the ones mediaPlayerListener puts in.
                    listener.onPlayBackComplete(((Bundle)argument).getInt("playedTime") 
                                                ,((Bundle)argument).getBoolean("isComplete"));
                    break;
                case ListenerActionCode.ON_PLAYBACK_START:
                    listener.onPlayBackStart();
                    break;
                case ListenerActionCode.ON_PLAYSTATUS_CHANGED:
                    listener.onPlayStatusChanged(((Integer) argument).intValue());
                    break;
                case ListenerActionCode.ON_PLAY_BACK_ERROR:
                    listener.onPlayBackError(((Bundle)argument).getInt("playedTime"), ((Bundle)argument).getInt("errorType"));
                    break;
                case ListenerActionCode.ON_SEEK_COMPLETE:
                    listener.onSeekComplete();
                    break;
                default:
                    onNotifyListener(actionCode, argument, listener);
                    break;
            }
        }
    }
    protected void loadTrack(int index, int startPosition) {
        // -1 means there is no track, so nothing is loaded.
        if (index == -1)
            return ;

        wakeLock.acquire();
        
        // The old track is stopped before the index changes, and PLAYING is reported before
        // onLoadTrack runs.
        stopCurrentTrack();
        player.updatePlayStatus(KKMediaPlayer.PlayStatus.PLAYING);
        currentTrackIndex = index;
        
        player.reInitPlayer((KKAbstractTrack) getCurrentAbstractTrackList().get(index));

        onLoadTrack((KKAbstractTrack) getCurrentAbstractTrackList().get(index));
    }

    protected abstract void onNotifyListener(int actionCode, Object argument, KKMediaPlayerListener listener);

    protected abstract void onLoadTrack(KKAbstractTrack track);

    protected abstract int getPrevIndex();

    protected abstract int getNextIndex();
}
