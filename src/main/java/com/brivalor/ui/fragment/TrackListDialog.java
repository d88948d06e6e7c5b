/*
 * Offers a small menu of actions over a track list, a playlist or a shareable page: edit, publish,
 * share, reorder and cancel. The three factory methods fill the arguments bundle, and onCreateView
 * reads "data_source_type" to choose which buttons show and which listeners they get. Edit and
 * publish replace the sub_fragment container with a new fragment on the back stack. Reorder flips
 * a stored sort setting, asks the library manager to reload and notifies the base activity.
 * Publishing first checks membership, then makes a server check, and opens the publish screen only
 * when that succeeds.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brivalor.api.implementation.collections.PlaylistCheckApi;
import com.brivalor.library.app.AppHelper;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.SessionErrorHelper;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.brivalor.ui.util.ShareUtils;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import app.api.ApiCallbacks;
import app.audio2.PremiumPromptSource;
import org.koin.java.KoinJavaComponent;

public class TrackListDialog extends BaseDialogFragment {
    private View editButton;
    private TextView editLabel;
    private View shareButton;
    private View reorderButton;
    private TextView reorderLabel;
    private View cancelButton;
    /**
     * Read from the arguments in onCreateView; it stays null for the share variant, so edit then
     * only closes the dialog and publish does nothing.
     */
    private ArrayList<Track> tracks;
    /**
     * Read once in onCreateView and reused by the edit and reorder listeners.
     */
    private int dataSourceType;
    /**
     * Taken from the Koin container when the dialog is constructed; here it only serves to run
     * publishPlaylist again after DENIED_BY_OFFLINE.
     */
    private final PlaybackService controller = KoinJavaComponent.get(PlaybackService.class);

    /**
     * Builds the dialog for a plain track list. The given type is stored as "data_source_type",
     * so onCreateView sets up the buttons for that type.
     */
    public static TrackListDialog newInstanceForTracks(ArrayList<Track> tracks, int initIndex, int dataSourceType) {
        TrackListDialog newFragment = new TrackListDialog();
        Bundle args = new Bundle();
        args.putSerializable("tracks", tracks);
        args.putInt("initial_position", initIndex);
        args.putInt("data_source_type", dataSourceType);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * No tracks are stored; with type 15, onCreateView hides edit and wires the share button to
     * shareClickListener.
     */
    public static TrackListDialog newInstanceForShare(int type, String shareTitle, String shareUrl) {
        TrackListDialog newFragment = new TrackListDialog();
        Bundle args = new Bundle();
        args.putString("title", shareTitle);
        args.putString("share_url", shareUrl);
        args.putInt("data_source_type", type);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * Always uses type 8, which wires the share button to publishing and shows reorder; the stored
     * name is later handed to the publish screen.
     */
    public static TrackListDialog newInstanceForPlaylist(com.brivalor.service.object.CplPlaylist playlist, int initIndex) {
        TrackListDialog newFragment = new TrackListDialog();
        Bundle args = new Bundle();
        args.putSerializable("tracks", playlist);
        args.putInt("initial_position", initIndex);
        args.putString("playlist_name", playlist.name);
        args.putInt("playlist_id", playlist.playlistId);
        args.putInt("data_source_type", 8);
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast is unchecked and yields null when no "tracks" entry exists.
        dataSourceType = getArguments().getInt("data_source_type");
        tracks = (ArrayList<Track>) getArguments().getSerializable("tracks");
        // Android requires window features to be requested before the dialog's content is set, so
        // this runs before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_tracklist, container);
        editButton = view.findViewById(R.id.button_edit);
        editButton.setOnClickListener(editClickListener);
        editLabel = (TextView) view.findViewById(R.id.label_edit);
        shareButton = view.findViewById(R.id.button_share);
        reorderButton = view.findViewById(R.id.button_reorder);
        reorderButton.setOnClickListener(reorderClickListener);
        reorderLabel = (TextView) view.findViewById(R.id.label_reorder);

        // Types that match no branch keep the layout's defaults, and only types 8 and 15 give the
        // share button a listener; edit keeps editClickListener for every type except 15, which
        // hides it.
        if (dataSourceType == 8) {
            editLabel.setText(com.brivalor.service.R.string.edit);
            shareButton.setOnClickListener(publishClickListener);
            shareButton.setVisibility(View.VISIBLE);
            reorderButton.setVisibility(View.VISIBLE);
        } else if (dataSourceType == 6) {
            reorderButton.setVisibility(View.VISIBLE);
            // A stored collection sort type of 0 shows sort_by_artist; any other value shows
            // sort_by_collected_date.
            reorderLabel.setText(PreferenceManager2.getUserScopedStoreN().getCollectionSortType() == 0 ? com.brivalor.service.R.string.sort_by_artist : com.brivalor.service.R.string.sort_by_collected_date);
        } else if (dataSourceType == 7) {
            reorderButton.setVisibility(View.GONE);
        } else if (dataSourceType == 15) {
            editButton.setVisibility(View.GONE);
            shareButton.setOnClickListener(shareClickListener);
            shareButton.setVisibility(View.VISIBLE);
        }
        cancelButton = view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelClickListener);
        return view;

    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (tracks != null && !tracks.isEmpty()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                AppHelper.setAnimationType(1);
                // Reads the tracks again from the arguments and passes on the start position and
                // the source type.
                transaction.replace(R.id.sub_fragment, EditTrackListFragment.newTracksInstance((ArrayList<Track>) getArguments().getSerializable("tracks"), getArguments().getInt("initial_position"), dataSourceType));
                transaction.addToBackStack(null);
                transaction.commit();
            }
            // Closes the dialog whether or not the edit screen opened, so an empty list just
            // dismisses it.
            dismiss();
        }
    };

    private View.OnClickListener publishClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // This listener never dismisses; publishPlaylist closes the dialog on success or on an
            // error that carries a message.
            if (tracks != null) {
                publishPlaylist();
            }
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing happens on a null or empty URL, and the dialog stays open. With title "Top
            // 100" the message becomes "Top 100 - #BRIVALOR".
            if (!TextUtils.isEmpty(getArguments().getString("share_url"))) {
                String message = getArguments().getString("title") + " - #BRIVALOR";
                ShareUtils.shareText(getActivity(), message, getArguments().getString("share_url"));
            }
        }
    };

    private View.OnClickListener reorderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int sortType;
            // toggle the stored sort order of the current source and reload it
            if (dataSourceType == 6) {
                // Stored 0 becomes 1 and any other value becomes 0; the same toggle is used for
                // the library sort below.
                sortType = PreferenceManager2.getUserScopedStoreN().getCollectionSortType() == 0 ? 1 : 0;
                PreferenceManager2
                        .getUserScopedStoreN()
                        .setCollectionSortType(sortType);
                // Without a library manager the reload is skipped, but the new sort setting stays
                // stored.
                if (KKApp.getLibraryManager() != null)
                    KKApp.getLibraryManager().reload(4, 0, false, true);
            } else if (dataSourceType == 7) {
                sortType = PreferenceManager2.getUserScopedStoreN().getLibrarySortType() == 0 ? 1 : 0;
                PreferenceManager2
                        .getUserScopedStoreN()
                        .setLibrarySortType(sortType);
                if (KKApp.getLibraryManager() != null)
                    KKApp.getLibraryManager().reload(8, 0, false, true);
            }

            // Sent to the base activity for every type, even when no sort setting changed, before
            // the dialog closes.
            Bundle eventData = new Bundle();
            eventData.putInt("ui_message", 4);
            getBaseActivity().onArgumentsReady(eventData);
            dismiss();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            dismiss();
        }
    };

    private void publishPlaylist() {
        if (tracks != null) {
            switch (MembershipUtils.checkPermissions(PremiumPromptSource.PUBLISH_PLAYLIST)) {
                case ALLOWED:
                    // Cancels any request started earlier with this dialog as its owner, so
                    // repeated taps do not stack server checks.
                    KKApp.apiFacade.cancelAll(this);
                    PlaylistCheckApi api = new PlaylistCheckApi()
                            .setSuccessListener(new ApiCallbacks.SuccessCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer unused) {
                                    // The returned value is ignored, since success alone allows
                                    // publishing; the dialog may have been detached or lost its
                                    // tracks while waiting.
                                    if (tracks == null || !isAdded()) {
                                        return;
                                    }

                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    AppHelper.setAnimationType(1);
                                    transaction.replace(R.id.sub_fragment, PublishPlaylistFragment.newInstance(tracks, getArguments().getString("playlist_name")));
                                    transaction.addToBackStack(null);
                                    transaction.commit();

                                    dismiss();
                                }
                            })
                            .setErrorListener(new ApiCallbacks.ErrorCallback() {
                                @Override
                                public void onError(int errorCode, String message) {
                                    // Error -101 shows the session error dialog and keeps this
                                    // dialog open; other errors show their message in a snackbar
                                    // and close it, and an error with an empty message changes
                                    // nothing.
                                    if (errorCode == -101)
                                        SessionErrorHelper.createShowDialogRunnable().run();
                                    else if (!TextUtils.isEmpty(message)) {
                                        SnackbarManager.show(Snackbar.with(getActivity()).text(message).margin(25));
                                        dismiss();
                                    }
                                }
                            });
                    api.startWithUser(this);
                    break;
                case DENIED:
                    // A denied user sees the upgrade dialog only when shouldShowMembershipDialog
                    // allows it. Otherwise the tap has no visible effect.
                    if (MembershipUtils.shouldShowMembershipDialog())
                        KKApp.showMembershipDialog();
                    break;
                case DENIED_BY_OFFLINE:
                    // publishPlaylist is registered to run again when the playback service
                    // completes, and the membership check is repeated then.
                    controller.addOnCompleteListener(this::publishPlaylist);
                    break;
                default:
                    break;
            }
        }
    }
}
