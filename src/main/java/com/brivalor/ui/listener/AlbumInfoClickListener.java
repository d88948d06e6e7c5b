/*
 * Opens an album's detail fragment when a view is clicked, after optional event logging and
 * history recording. onClick reads the history, order and filter fields at click time, so their
 * setters must run before the click to take effect. A membership permission check gates
 * navigation: allowed users get the fragment, and denied users may get a membership dialog.
 * Offline-denied clicks are retried when the PlaybackService reports completion.
 */
package com.brivalor.ui.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.history.AlbumHistoryItem;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.FragmentSwitcher;

import app.audio2.PremiumPromptSource;

import org.koin.java.KoinJavaComponent;

public class AlbumInfoClickListener implements View.OnClickListener {
    /**
     * Resolved from Koin when the listener is constructed, not on click.
     */
    private final PlaybackService accountController = KoinJavaComponent.get(PlaybackService.class);
    private FragmentActivity activity;
    private Album album;
    private boolean logHistory = false;
    private KKEventLog eventLog;
    /**
     * Written into the event log as the "object order" value on each click; defaults to 0.
     */
    private int order = 0;
	private String filter;

    public AlbumInfoClickListener(Album album, FragmentActivity activity) {
        this.album = album;
        this.activity = activity;
    }

	public AlbumInfoClickListener(Album album, FragmentActivity activity, KKEventLog eventLog) {
	    this.album = album;
	    this.activity = activity;
	    this.eventLog = eventLog;
    }

    public void enableHistoryLog() {
        logHistory = true;
    }

    public void setOrder(int order) {
	    this.order = order;
    }

	public void setFilter(String filter) {
	    this.filter = filter;
    }

    private void openAlbumInfo() {
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_ALBUM_INFO)) {
            case ALLOWED:
	            // A non-null filter is passed on as the stream end source type; otherwise the
	            // builder gets only the album id.
	            if (filter != null) {
		            FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), new AlbumInfoFragment.Builder().setAlbumId(album.id).setStreamEndSourceType(filter).build());
	            } else {
		            FragmentSwitcher.replaceFragment(activity.getSupportFragmentManager(), new AlbumInfoFragment.Builder().setAlbumId(album.id).build());
	            }
                break;
            case DENIED:
                if (MembershipUtils.shouldShowMembershipDialog())
                    KKApp.showMembershipDialog();
                break;
            case DENIED_BY_OFFLINE:
                // Registers this same method, so when the callback fires the permission check runs
                // again from the start.
                accountController.addOnCompleteListener(this::openAlbumInfo);
                break;
        }
    }

    @Override
    public void onClick(View v) {
		// A null album or an album id of -1 ends the click before any event or history is written.
		if (album == null || album.id == -1) {
			return;
		}
        if (eventLog != null) {
            eventLog.putValue("object order", String.valueOf(order));
            EventLogController.INSTANCE.recordEvent(eventLog);
        }
		if (logHistory && KKApp.getLibraryManager() != null)
            KKApp.getLibraryManager().addHistoryItem(new AlbumHistoryItem(album));
        openAlbumInfo();
    }
}
