/*
 * Loads the tracks of one or more user playlists named by the source string and plays them as one
 * list when a view is clicked. The click first waits for the PlaybackService completion callback.
 * It then shows a stop-following dialog for a logged-in channel session, or calls loadTracks
 * directly; confirming the dialog also leads to loadTracks. Each loadTracks call cancels the
 * previous request, records the event log if present, and starts a new playlist request whose
 * success handler starts playback.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.api.ApiCallbacks;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import com.brivalor.api.implementation.track.PlaylistsByIdsApi;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.history.UserPlaylistHistoryItem;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

public class TrackLoadClickListener implements View.OnClickListener {
    private final PlaybackService accountController = KoinJavaComponent.get(PlaybackService.class);
    private Context context;
    private String source;
    private KKEventLog eventLog;
    /**
     * The provider is asked for parameters only when the request succeeds, so it supplies the
     * values current at that moment.
     */
    private PlayParamsProvider params;
    private PlaylistsByIdsApi request;

    public TrackLoadClickListener(Context context, String source, PlayParamsProvider paramsProvider) {
        this(context, source, null, paramsProvider);
    }

    public TrackLoadClickListener(Context context, String source, KKEventLog eventLog, PlayParamsProvider params) {
        this.context = context;
        this.source = source;
        this.eventLog = eventLog;
        this.params = params;
    }

    public void loadTracks() {
        // The earlier request is cancelled directly and also passed to cancelAll before the field
        // is replaced. On the first call it is null.
        if (request != null)
            request.cancelRequest();
        // Recorded on every load, including loads made after the dialog is confirmed.
        if (eventLog != null)
            EventLogController.INSTANCE.recordEvent(eventLog);
        KKApp.apiFacade.cancelAll(request);
        request = new PlaylistsByIdsApi().setPlaylistIds(source).setSuccessListener(new ApiCallbacks.SuccessCallback<List<UserPlaylist>>() {
            @Override
            public void onSuccess(List<UserPlaylist> result) {
                ArrayList<Track> songs = new ArrayList<>();
                // Songs from all returned playlists are joined in result order; playlists of 3 and
                // 5 songs give one 8-track list.
                for (UserPlaylist playlist : result)
                    songs.addAll(playlist.getSongs());
                if (BRIVALORService.getCurrentPlayer() != null)
                    BRIVALORService.getCurrentPlayer().playTracks(songs, params.getParams(), new UserPlaylistHistoryItem(result.get(0)));
            }
        }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only the error code equal to PlaylistsByIdsApi.Constants.version shows the
                // playlist-not-exist dialog; other errors show nothing.
                if (errorCode == PlaylistsByIdsApi.Constants.version)
                    KKApp.dialogQueue.addDialog(DialogFactory.INSTANCE.createPlaylistNotExistDialog());
            }
        }).startWithUser(this);
    }

    @Override
    public void onClick(View view) {
        accountController.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                if (KKApp.channelController.isLoggedIn()) {
                    KKApp.dialogQueue.addDialog(
                            DialogFactory.INSTANCE.createStopFollowToContinueDialog(
                                    new DialogManager.ClickCallback() {
                                        @Override
                                        public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialog, int which) {
                                            KKApp.channelController.confirm();
                                            loadTracks();
                                        }
                                    }
                            )
                    );
                } else
                    loadTracks();
            }
        });
    }
}
