/*
 * Plays a track from a search result list when a row is clicked, configured through chained
 * setters that return this. Each click first goes through a gate. A logged-in channel session asks
 * the user to stop following, and a track with status 3 or an active offline checker plays at
 * once. In any other case the player is prepared and playback is deferred to the PlaybackService
 * completion callback. Playback loads either the whole list from the clicked index or only the
 * clicked track, then updates the item callback and the history log.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.AdapterView;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.LocalPlaylistHistoryItem;
import com.brivalor.service.object.history.TrackHistoryItem;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.behavior.SearchLogger;

import org.koin.java.KoinJavaComponent;

import app.behavior.UserBehaviorData;

import java.util.ArrayList;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final PlaybackService accountController = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo offlineChecker = KoinJavaComponent.get(UserInfo.class);
    private ArrayList<Track> songs;
    /**
     * Tracking values copied into the play parameters. The array starts empty; if setSparseArray
     * passes null, the provider's own trackings are left in place.
     */
    private LongSparseArray<String> sparseArray = new LongSparseArray<>();
    /**
     * True plays the whole list from the clicked index; false loads only the clicked track.
     */
    private boolean playAll = true;
    private String source = "";
    private HistoryItem history;
    private CplPlaylist filterObject;
    private SongProvider provider;
    private boolean logHistory = false;
    /**
     * The default resolver returns 0 for any track. Its result is the second argument to
     * playAtIndex in single-track mode.
     */
    private SongPositionResolver converter = track -> 0;
    private final SearchLogger tracker = new SearchLogger();
	private ItemCallback listener;

    public SearchItemClickListener(ArrayList<Track> songs, SongProvider provider) {
        this.songs = songs;
        this.provider = provider;
    }

    public SearchItemClickListener enableHistoryLog() {
        logHistory = true;
        return this;
    }

    public SearchItemClickListener setPlayAll(boolean all) {
        playAll = all;
        return this;
    }

    public SearchItemClickListener setHistory(HistoryItem history) {
        this.history = history;
        return this;
    }

    public SearchItemClickListener setObject(CplPlaylist playlist) {
        filterObject = playlist;
        return this;
    }

    public SearchItemClickListener setSource(String source) {
        this.source = source;
        return this;
    }

    public SearchItemClickListener setConverter(SongPositionResolver converter) {
	    this.converter = converter;
	    return this;
    }

	public SearchItemClickListener setListener(ItemCallback listener) {
	    this.listener = listener;
	    return this;
    }

    public SearchItemClickListener setSparseArray(LongSparseArray sparseArray) {
        this.sparseArray = sparseArray;
        return this;
    }

    private void playFromList(int position, ArrayList<Track> songs) {
        // A playlist filter object replaces any history set through setHistory, on every play.
        if (filterObject != null)
            history = new LocalPlaylistHistoryItem(filterObject);

        PlayParams p = provider.getSong(position);
        if (sparseArray != null)
            p.trackings = sparseArray;

        if (playAll) {
            if (BRIVALORService.getCurrentPlayer() != null) {
                BRIVALORService.getCurrentPlayer().setTrackListWithParams(songs, p, history);
                BRIVALORService.getCurrentPlayer().playAtIndex(position);
            }
        } else {
            Track track = songs.get(position);
            // The logged rank is 1-based, so the track at index 2 is logged as position 3.
            tracker.logSongPlay("Search", p.sourceInfo.getSourceType(), track, position + 1);

            ArrayList<Track> singleTrack = new ArrayList<>();
            singleTrack.add(track);

			UserBehaviorData behaviorData = p.behaviorData;
            // For song-sourced plays, the source id in the provider's behavior data is overwritten
            // with the played track's id.
            if ("song".equals(behaviorData.sourceType))
				behaviorData.sourceId = String.valueOf(track.id);

            if (BRIVALORService.getCurrentPlayer() != null) {
                BRIVALORService.getCurrentPlayer().setTrackListWithParams(singleTrack, p, history);
                BRIVALORService.getCurrentPlayer().playAtIndex(0, converter.resolve(track));
            }
        }
	    // The callback and history run even when no player is available, and they use the clicked
	    // position in the list passed in.
	    if (listener != null) {
	        listener.onItemUpdated(position, songs.get(position));
	    }
        if (logHistory && KKApp.getLibraryManager() != null)
            KKApp.getLibraryManager().addHistoryItem(new TrackHistoryItem(songs.get(position)));
    }

    private void handleItemClick(final int position) {
        // While a channel session is logged in, nothing plays directly. Confirming the dialog
        // calls confirm() and then re-enters this method, which repeats the whole check.
        if (KKApp.channelController.isLoggedIn()) {
            KKApp.dialogQueue.addDialog(
                DialogFactory.INSTANCE.createStopFollowToContinueDialog(
                    new DialogManager.ClickCallback() {
                        @Override
                        public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                            KKApp.channelController.confirm();
                            handleItemClick(position);
                        }
                    }
                )
            );
        } else if (songs.get(position).status == 3
                || offlineChecker.isActive()) {
            playFromList(position, songs);
        } else {
            if (BRIVALORService.getCurrentPlayer() != null)
                BRIVALORService.getCurrentPlayer().prepareForPlay();
            // ArrayList.clone makes a shallow copy, so later additions or removals on the shared
            // list don't change which track the deferred play picks. The Track objects themselves
            // are shared.
            @SuppressWarnings("unchecked")
            final ArrayList<Track> copy = (ArrayList<Track>) songs.clone();
            accountController.addOnCompleteListener(() -> playFromList(position, copy));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the view position, indexes into songs, and negative ids are ignored. An
        // id of 4 plays songs.get(4) whichever row showed it.
        if (id >= 0)
            handleItemClick((int) id);
    }

    /**
     * Supplies the play parameters for an index. playFromList writes trackings into the returned
     * object and may change its behavior data.
     */
    public interface SongProvider {
        PlayParams getSong(int position);
    }

    public interface SongPositionResolver {

    	int resolve(Track track);

    }
}
