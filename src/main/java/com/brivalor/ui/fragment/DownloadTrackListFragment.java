/*
 * Shows the user's downloaded tracks in their stored sort order, with a download control bar added
 * above them as a list header whenever tracks are still queued for download. refreshContent loads
 * and sorts the list, then calls updateControlBar, which adds or removes that header and sets its
 * count, icon and label from the downloader's state; updateTrackCount calls it again. While the
 * fragment is resumed, downloadListener keeps the bar's icon and label in step with download
 * events and refreshes the content when the queue changes. Tapping the bar opens the in-progress
 * list, and its switch button either pauses every download or, after a membership check, starts
 * them all. notifyScrolled positions the inherited control bar layout and switches the toolbar's
 * colours as the list scrolls.
 */
package com.brivalor.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.CacheUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.ListSorter;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.service.util.PopupManager;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.tracklist.DownloadingTrackListFragment;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import app.playback.listener.TrackEventAdapter;

import app.audio2.AccessResult;
import app.audio2.PremiumPromptSource;

public class DownloadTrackListFragment extends LibraryTrackListFragment {
    private final static String TAG = "DownloadTrackListFragment";

    /**
     * Fetched from Koin when the fragment is constructed, and used only to hold allDownloadsTask
     * when access is denied because the device is offline.
     */
    private final PlaybackService downloadController = KoinJavaComponent.get(PlaybackService.class);
    /**
     * Read only to build the error message in refreshContent.
     */
    private final UserInfo user = KoinJavaComponent.get(UserInfo.class);

    private View controlBar;
    private ImageView switchButton;
    private TextView downloadLabel;
    private TextView downloadingCountLabel;

    /**
     * Starts every queued download; the storage check path and the offline completion path share
     * it, so both run the same action.
     */
    private final Runnable allDownloadsTask = new Runnable() {
        @Override
        public void run() {
            KKApp.getDownloader().startAll();
        }
    };

    /**
     * Registered in onResume and removed in onPause, so these callbacks touch the control bar
     * views only while the fragment is resumed, after onCreateView has set them.
     */
    private final TrackEventAdapter downloadListener = new TrackEventAdapter() {
        @Override
        public void onQueueUpdated() {
            refreshContent();
        }

        // Any progress event puts the bar into its active state, with the pause icon and the
        // downloading label, whatever the track or percentage.
        @Override
        public void onTrackProgress(long trackID, int percentage) {
            switchButton.setImageResource(AppResources.drawable.selector_ic_pause_24_gray);
            downloadLabel.setText(ResourceIds.string.downloading);
        }

        // When the queue drains, the bar goes back to the download icon and pending label; the
        // header itself stays until updateControlBar finds no downloading tracks.
        @Override
        public void onQueueEmpty() {
            switchButton.setImageResource(AppResources.drawable.selector_ic_download_24_gray);
            downloadLabel.setText(ResourceIds.string.pending);
        }
    };

    /**
     * Replaces this fragment through FragmentSwitcher with the in-progress download list, passing
     * 5 under data_source_type.
     */
    private final View.OnClickListener controlBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("data_source_type", 5);
            DownloadingTrackListFragment fragment = new DownloadingTrackListFragment();
            FragmentSwitcher.replaceFragmentWithArgs(requireActivity().getSupportFragmentManager(), fragment, bundle);
        }
    };

    private final View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Works as a toggle: while downloads run it pauses them all and redraws the rows;
            // otherwise it tries to start them.
            if (KKApp.getDownloader().isDownloading()) {
                KKApp.getDownloader().pauseAll();
                adapter.notifyDataSetChanged();
            } else {
                // Starting depends on the access check for track downloads; a result not handled
                // below does nothing.
                switch (MembershipUtils.INSTANCE.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK)) {
                    case ALLOWED:
                        // A null cache directory leaves nowhere to store files, so a no SD card
                        // dialog is queued instead of starting anything.
                        if (CacheUtils.getCacheDir() == null) {
                            KKApp.dialogQueue.addDialog(DialogFactory.instance.createNoSdCardDialog());
                        } else {
                            // With a cache directory present, allDownloadsTask is passed to
                            // ensureStorageThen rather than run directly.
                            CacheUtils.ensureStorageThen(allDownloadsTask);
                        }

                        break;

                    case DENIED:
                        // A denied user sees a popup only as a visitor or on a free trial; any
                        // other denied user gets no feedback.
                        if (MembershipUtils.INSTANCE.isVisitor()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                        } else if (MembershipUtils.INSTANCE.isFreeTrial()) {
                            PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_DOWNLOAD);
                        }

                        break;

                    case DENIED_BY_OFFLINE:
                        // When offline, the start task is handed to the service's
                        // addOnCompleteListener instead of running now.
                        downloadController.addOnCompleteListener(allDownloadsTask);
                        break;
                }
            }
        }
    };

    /**
     * Creates the fragment with the caller's arguments attached as given.
     */
    public static DownloadTrackListFragment newInstance2(Bundle arguments) {
        DownloadTrackListFragment fragment = new DownloadTrackListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Rebuilds the header from the downloading tracks; without a user controller the list stays
     * empty, so the header is removed. For example, three queued tracks with the downloader idle
     * give a count of 3, the download icon and the pending label.
     */
    private void updateControlBar() {
        ArrayList<Track> tracks = new ArrayList<>();

        if (KKApp.getUserController() != null) {
            tracks = KKApp.getUserController().getDownloadingTracks();
        }

        if (tracks.isEmpty()) {
            adapter.removeHeader(controlBar);
        } else {
            adapter.addHeader(controlBar);
            downloadingCountLabel.setText(String.valueOf(tracks.size()));

            if (KKApp.getDownloader().isDownloading()) {
                switchButton.setImageResource(AppResources.drawable.selector_ic_pause_24_gray);
                downloadLabel.setText(ResourceIds.string.downloading);
            } else {
                switchButton.setImageResource(AppResources.drawable.selector_ic_download_24_gray);
                downloadLabel.setText(ResourceIds.string.pending);
            }
        }
    }

    @Override
    protected void refreshContent() {
        // Returns early when the fragment is not added to an activity, leaving the list as it was.
        if (!isAdded()) {
            KKDebug.warning("Activity is detached.");
            return;
        }

        // Without a user controller there is no track data. The log records whether the database
        // is null, whether the uid is empty and the user's active flag, to help trace why.
        if (KKApp.getUserController() == null) {
            KKDebug.error(TAG,
                    "MediaLibraryController is null" +
                            ", and (KKApp.getDb == null)" +
                            " is " + (KKApp.getDatabase() == null) +
                            ", and user.uid.isEmpty" +
                            " is " + user.getUid().isEmpty() +
                            ", and user.isOnline" +
                            " is " + user.isActive());
            return;
        }

        headerIcon.setImageResource(ResourceIds.drawable.ic_download_32_white);
        // The tracks are sorted by the order stored in the user's preferences before they are set.
        // The control bar and title are then updated, all before the base refresh runs.
        setTracks(ListSorter.sortLibraryTracks(KKApp.getUserController().getDownloadedTrackList(), PreferenceManager2.getUserScopedStoreR().getDownloadedTracksOrder()));
        updateControlBar();
        title = getDefaultTitle2();
        super.refreshContent();
    }

    @Override
    protected String getScreenName() {
        return "My Library Offline Songs";
    }

    @Override
    protected String getDefaultTitle2() {
        return getPlaylistDisplayName();
    }

    @Override
    protected boolean isControlBarEnabled() {
        return false;
    }

    @Override
    protected void notifyScrolled(int y) {
        // Headers fill the first positions, so the first track row sits at the header count.
        View firstItem = layoutManager.findViewByPosition(adapter.getHeaderCount());
        Resources resources = getResources();
        int toolbarHeight = getHostActivity().getToolbar().getHeight();

        // Integer.MAX_VALUE is handled as a separate signal: the bar is expanded only if it
        // already sits at the toolbar's height, and is collapsed otherwise.
        if (y == Integer.MAX_VALUE) {
            if (controlBarY == toolbarHeight) {
                controlBarY = toolbarHeight;
                controlBarLayout.setY(controlBarY);
                setControlBarExpanded(true);
            } else {
                setControlBarExpanded(false);
            }
        } else {
            float dy;

            if (firstItem != null) {
                // The bar is placed above the first row, using twice its height when the download
                // control bar is among the headers. Example: height 48, first row at y 300, header
                // present and toolbar 56 give dy = 300 - 96 = 204, which is above 56, so the bar
                // goes to 204 minus the bottom margin.
                int barHeight = resources.getDimensionPixelSize(AppResources.dimen.listview_control_bar_height);

                if (adapter.isHeader(controlBar)) {
                    barHeight *= 2;
                }

                dy = layoutManager.findViewByPosition(adapter.getHeaderCount()).getY() - barHeight;

                if (dy <= toolbarHeight) {
                    controlBarY = toolbarHeight;
                } else {
                    controlBarY = dy - resources.getDimensionPixelSize(AppResources.dimen.listview_control_bar_margin_bottom);
                }
            } else {
                // With the first row off screen, the bar pins to the toolbar, and dy = 0 sends the
                // toolbar back to its normal colours below.
                controlBarY = toolbarHeight;
                dy = 0;
            }

            controlBarLayout.setY(controlBarY);

            // While the first row is still below the toolbar, the toolbar turns transparent with
            // white colours and the bar collapses; once the row scrolls up, onAttached restores
            // the toolbar and the bar expands. Both branches check the current colour first, so
            // each switch happens once per crossing.
            if (firstItem != null && dy > toolbarHeight) {
                if (toolbarHelper.getBackgroundColor() != resources.getColor(ResourceIds.color.transparent)) {
                    toolbarHelper.applyToolbarColors(getHostActivity().getToolbar(), ResourceIds.color.transparent,
                            ResourceIds.color.brivalor_white, ResourceIds.color.brivalor_white);
                    setControlBarExpanded(false);
                }
            } else if (toolbarHelper.getBackgroundColor() == resources.getColor(ResourceIds.color.transparent)) {
                toolbarHelper.onAttached(getHostActivity().getToolbar());
                setControlBarExpanded(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A continue-all prompt is queued only when a queued track is resumable, nothing is
        // downloading and downloads are allowed; a null user controller or an empty queue shows
        // nothing.
        if (KKApp.getUserController() != null) {
            // Offer to resume only when a queued track has no download error
            boolean hasResumableTrack = false;

            for (Track track : KKApp.getUserController().getDownloadingTracks()) {
                if (track.downloadException == 0) {
                    hasResumableTrack = true;
                    break;
                }
            }

            if (!hasResumableTrack) {
                return;
            }

            if (!KKApp.getDownloader().isDownloading() && MembershipUtils.INSTANCE.checkAccess(PremiumPromptSource.DOWNLOAD_TRACK) == AccessResult.ALLOWED) {
                // The positive button resumes all downloads; the negative button is given no
                // callback.
                KKApp.dialogQueue.addDialog(new DialogBuilder.AlertBuilder(ResourceIds.id.notification_continue_all_download)
                        .setTitle(KKApp.getAppContext().getString(ResourceIds.string.brivalor_reminder))
                        .setMessage(KKApp.getAppContext().getString(ResourceIds.string.alert_continue_all_download))
                        .setPositiveButton(KKApp.getAppContext().getString(ResourceIds.string.continue_use), new DialogManager.ClickCallback() {
                            @Override
                            public void onClicked(
                                    @NotNull Context context,
                                    @Nullable2 DialogInterface dialog,
                                    int which) {
                                KKApp.getDownloader().resumeAll();
                            }
                        })
                        .setNegativeButton(KKApp.getAppContext().getString(ResourceIds.string.cancel), null)
                        .build());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The control bar is inflated here but not attached; updateControlBar adds it to the
        // adapter as a header when tracks are queued.
        View messageView = super.onCreateView(inflater, container, savedInstanceState);
        emptyView.setMyLibraryView(getString(ResourceIds.string.empty_library_introduce));
        controlBar = View.inflate(requireContext(), AppResources.layout.layout_download_control_bar, null);
        controlBar.setOnClickListener(controlBarClickListener);
        switchButton = controlBar.findViewById(AppResources.id.view_switch_download);
        switchButton.setOnClickListener(switchClickListener);
        downloadLabel = controlBar.findViewById(AppResources.id.label_download);
        downloadingCountLabel = controlBar.findViewById(AppResources.id.label_downloading_count);
        return messageView;
    }

    @Override
    public void onPause() {
        KKApp.getDownloader().removeListener(downloadListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        KKApp.getDownloader().addListener(downloadListener);
    }

    @Override
    protected int getSourceType() {
        return 6;
    }

    @Override
    public String toString() {
        String hashCode = super.toString();

        // Keeps the text after the first underscore of the base toString and puts the full class
        // name in front, so "x_abc" becomes
        // "com.brivalor.ui.fragment.DownloadTrackListFragment_abc"; without an underscore, only
        // the class name is returned.
        if (hashCode.contains("_")) {
            return String.format("%s_%s", this.getClass().getName(), hashCode.substring(hashCode.indexOf("_") + 1));
        }

        return this.getClass().getName();
    }

    @Override
    protected String getPlaylistDisplayName() {
        // Returns null when there is no activity.
        if (getActivity() != null) {
            return getActivity().getString(ResourceIds.string.offline_tracks);
        }

        return null;
    }

    /**
     * Keeps the header's count in step each time the base class updates its count.
     */
    @Override
    protected void updateTrackCount() {
        super.updateTrackCount();
        updateControlBar();
    }
}
