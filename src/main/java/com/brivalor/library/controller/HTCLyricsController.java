/*
 * Bridges the app's player to an external client through a Binder interface: control calls are
 * posted to a Handler, while state and info getters read the player directly. A player listener is
 * attached in the constructor if the player exists. It caches the current lyrics and a size-300
 * album cover and turns player events into brivalor.media broadcasts. The cover comes from the
 * image cache when present, otherwise from an asynchronous download whose listener stores it and
 * broadcasts. A loading status of 0 clears both cached items, so the getters return null until new
 * lyrics or a new cover arrive.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.library.object.Lyrics;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.toolkit.image.KKImageListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.api.htc.IMediaPlaybackService;

/**
 * Binder service that gives a client playback state, lyrics and the album cover. It also sends
 * brivalor.media broadcasts when player state or this extra info changes.
 */
public class HTCLyricsController extends IMediaPlaybackService.Stub {
    /**
     * Set to true whenever an instance is constructed.
     */
    public static boolean isEnabled = false;
    public static boolean hasNewPackage = false;
    private Context context;
    /**
     * Created in the constructor, so it uses the constructing thread's Looper. That thread must
     * have one, and every posted control call runs there.
     */
    private Handler handler;
    private KKImageManager imageManager;

    private Lyrics lyrics;
    /**
     * Written from player and image callbacks and read by getBitmap; null while no cover has been
     * loaded for the current track.
     */
    private Bitmap coverBitmap;

    private final KKImageListener imageListener = new KKImageListener() {
        @Override
        public void onReceiveBitmap(Bitmap bitmap) {
            // The broadcast after a download carries type 1 but, unlike the cache-hit path, no
            // track id.
            HTCLyricsController.this.coverBitmap = bitmap;

            Intent intent = new Intent("brivalor.media.extra_info_download_complete");
            intent.putExtra("type", 1);
            HTCLyricsController.this.context.sendBroadcast(intent);
        }
    };

    private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
        @Override
        public void onTrackInfoUpdated(Track track) {
            // A cache hit sets the cover at once and broadcasts with the track id. A miss leaves
            // the cover null until imageListener receives the downloaded bitmap.
            HTCLyricsController.this.coverBitmap = HTCLyricsController.this.imageManager.loadCache (
                    BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300), CacheUtils.getAlbumCoverPath(track.album.id, true));

            if(HTCLyricsController.this.coverBitmap == null)
                HTCLyricsController.this.imageManager.loadBitmap(HTCLyricsController.this.imageListener,
                        BrivaLorAPIBase.getAlbumCoverUrl(track.album.id, 300),
                        CacheUtils.getAlbumCoverPath(track.album.id, true));
            else {
                Intent intent = new Intent("brivalor.media.extra_info_download_complete");
                intent.putExtra("type", 1);
                intent.putExtra("id", track.id);
                HTCLyricsController.this.context.sendBroadcast(intent);
            }
        }

        @Override
        public void onLoadingStatusChanged(int newStatus) {
            // Status 1 announces preparing; status 0 drops the previous track's lyrics and cover;
            // other values do nothing here.
            if(newStatus == 1) {
                Intent intent = new Intent("brivalor.media.player_preparing");
                HTCLyricsController.this.context.sendBroadcast(intent);
            } else  if(newStatus == 0) {
                HTCLyricsController.this.lyrics = null;
                HTCLyricsController.this.coverBitmap = null;
            }
        }

        @Override
        public void onPlayBackStart() {
            HTCLyricsController.this.context.sendBroadcast(new Intent("brivalor.media.play_state_changed"));
        }

        @Override
        public void onPlayStatusChanged(int newStatus) {
            Intent intent;
            if(newStatus == 0)
                intent = new Intent("brivalor.media.no_song_to_play");
            else
                intent = new Intent("brivalor.media.play_state_changed");

            HTCLyricsController.this.context.sendBroadcast(intent);
        }

        @Override
        public void onPlayBackError(int innerCode, int externalCode) {
            Intent intent = new Intent("brivalor.media.player_error");
            HTCLyricsController.this.context.sendBroadcast(intent);
        }

        @Override
        public void onLyricsUpdated(Lyrics lyrics) {
            // Type 4 tells the client the lyrics changed and type 1 that the cover changed; the
            // client then fetches them through the getters.
            HTCLyricsController.this.lyrics = lyrics;

            Intent intent = new Intent("brivalor.media.extra_info_download_complete");
            intent.putExtra("type", 4);
            HTCLyricsController.this.context.sendBroadcast(intent);
        }
    };

    public HTCLyricsController(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.imageManager = new KKImageManager(context, Crypto.getBitwiseComplementCipher());

        isEnabled = true;
        attachMediaPlayerListener();
    }

    @Override
    public void finalize() {
        if(BrivaLorService.player != null)
            BrivaLorService.player.detachListener(this.mediaPlayerListener);
    }

    public void attachMediaPlayerListener() {
        // Does nothing while BrivaLorService.player is null, so it must be called again once the
        // player exists to receive callbacks.
        if(BrivaLorService.player != null)
            BrivaLorService.player.attachListener(this.mediaPlayerListener);
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        // Unlike the control methods, the getters call the player directly on the calling thread
        // and require BrivaLorService.player to be set.
        return (BrivaLorService.player.getPlayStatus() == 1);
    }

    @Override
    public void play() throws RemoteException {
        // Posting moves the player call off the Binder thread onto the handler's thread, so this
        // method returns before the action runs.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BrivaLorService.player.resume();
            }
        });
    }

    @Override
    public void pause() throws RemoteException {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BrivaLorService.player.pause();
            }
        });
    }

    @Override
    public void prev() throws RemoteException {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BrivaLorService.player.playPrev();
            }
        });
    }

    @Override
    public void next() throws RemoteException {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BrivaLorService.player.playNext();
            }
        });
    }

    @Override
    public long duration() throws RemoteException {
        return BrivaLorService.player.getDuration();
    }

    @Override
    public long position() throws RemoteException {
        return BrivaLorService.player.getCurrentPosition();
    }

    @Override
    public int getAudioId() throws RemoteException {
        Track track = BrivaLorService.player.getCurrentTrack();
        // -1 stands for no current track.
        return (track == null) ? -1 : track.id;
    }

    @Override
    public String getMusicInfo(int infoType) throws RemoteException {
        String info = null;
        Track track = BrivaLorService.player.getCurrentTrack();

        // Type 0 gives the track name, 1 the album name, 2 the artist name and 3 the duration as a
        // decimal string; any other type, or no current track, yields null.
        if(track != null)
            switch(infoType) {
                case 0:
                    info = track.name;
                    break;
                case 1:
                    info = track.album.name;
                    break;
                case 2:
                    info = track.album.artist.name;
                    break;
                case 3:
                    info = String.valueOf(BrivaLorService.player.getDuration());
                    break;
            }

        return info;
    }

    @Override
    public long[] getLyricsStartTimeArray() throws RemoteException {
        long[] lyricsArray;
        // Reading the field once keeps the loop on one Lyrics object even if a callback replaces
        // or clears it meanwhile. The start times from here and the lines from getLyricsLineArray
        // match index by index only if the lyrics did not change between the two calls.
        Lyrics lyrics = this.lyrics;
        if(lyrics == null)
            lyricsArray = null;
        else {
            lyricsArray = new long[lyrics.content.size()];
            for(int i = 0; i < lyrics.content.size(); i++)
                lyricsArray[i] = lyrics.content.get(i).startTime;
        }

        return lyricsArray;
    }

    @Override
    public String[] getLyricsLineArray() throws RemoteException {
        String[] lyricsArray;
        // Same single read of the field as in getLyricsStartTimeArray.
        Lyrics lyrics = this.lyrics;
        if(lyrics == null)
            lyricsArray = null;
        else {
            lyricsArray = new String[lyrics.content.size()];
            for(int i = 0; i < lyrics.content.size(); i++)
                lyricsArray[i] = lyrics.content.get(i).content;
        }

        return lyricsArray;
    }

    @Override
    public Bitmap getBitmap(int type) throws RemoteException {
        return type == 1 ? coverBitmap : null; // only the album cover is provided
    }

    @Override
    public int getPlayerStatus() throws RemoteException {
        // Loading 0 gives -1 when play status is 0, otherwise 0. Loading 1 gives 1. Loading 2 or 3
        // gives 3 for play status 1 (as in isPlaying), 2 for play status 2 and -1 otherwise. Any
        // other loading status gives -1. For example, loading 3 with play status 2 returns 2.
        int result = -1;

        switch (BrivaLorService.player.getLoadingStatus()) {
            case 0:
                result = (BrivaLorService.player.getPlayStatus() == 0) ? -1 : 0;
                break;
            case 1:
                result = 1;
                break;
            case 2:
            case 3:
                if(BrivaLorService.player.getPlayStatus() == 1)
                    result = 3;
                else if(BrivaLorService.player.getPlayStatus() == 2)
                    result = 2;
                break;
        }

        return result;
    }
}
