/*
 * Opens the track list screen for a playlist on click. It first records the optional event with
 * the item's position and, when history is enabled, adds the playlist to the user's history. The
 * fragment switch is handed to the playback service through addOnCompleteListener, so it runs only
 * when that service invokes the runnable. The setters only affect clicks made after they are
 * called.
 */
package com.brivalor.ui.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.history.UserPlaylistHistoryItem;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.FragmentSwitcher;

import org.koin.java.KoinJavaComponent;

public class TrackActionClickListener implements View.OnClickListener {

    private final PlaybackService playerController = KoinJavaComponent.get(PlaybackService.class);

    private Playlist track;
    private KKEventLog eventLog;
    private FragmentManager fragmentManager;
    /**
     * Off by default. enableHistory turns it on, and nothing here turns it off.
     */
    private boolean historyEnabled = false;
    private String sourceTitle;
    /**
     * Stays 0 unless setObjectOrder is called.
     */
    private int objectOrder = 0;

    public TrackActionClickListener(Playlist track, FragmentManager mFragmentManager) {
        this(track, mFragmentManager, null);
    }

    public TrackActionClickListener(Playlist track, FragmentManager mFragmentManager, KKEventLog eventLog) {
        this.track = track;
        this.fragmentManager = mFragmentManager;
        this.eventLog = eventLog;
    }

    public void enableHistory() {
        historyEnabled = true;
    }

    public void setObjectOrder(int order) {
        objectOrder = order;
    }

    public void setSourceTitle(String source) {
        sourceTitle = source;
    }

    @Override
    public void onClick(View v) {
        if (eventLog != null) {
            // The same eventLog object gets the order written into it on every click before it is
            // recorded; order 3 is stored as "3".
            eventLog.putValue("object order", String.valueOf(objectOrder));
            EventLogController.INSTANCE.recordEvent(eventLog);
        }
        // When there is no user controller, the history entry is skipped.
        if (historyEnabled && KKApp.getUserController() != null) {
            KKApp.getUserController().addHistoryItem(new UserPlaylistHistoryItem(track.toUserPlaylist()));
        }
        openTrackList(track.getPlaylistId(), track.getName());
    }

    private void openTrackList(final String playlistId, final String title) {
        playerController.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not at click time. A null fragment manager, or a
                // null or empty playlist id, means nothing opens.
                if (fragmentManager != null && !TextUtils.isEmpty(playlistId)) {
                    // When sourceTitle is set, it is passed on as the stream end source type.
                    if (sourceTitle != null) {
                        FragmentSwitcher.replaceFragment(fragmentManager, new UserTrackListFragment.Builder(playlistId).setTitle(title).setStreamEndSourceType(sourceTitle).build());
                    } else {
                        FragmentSwitcher.replaceFragment(fragmentManager, new UserTrackListFragment.Builder(playlistId).setTitle(title).build());
                    }
                }
            }
        });
    }
}
