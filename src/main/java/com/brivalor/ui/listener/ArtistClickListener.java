/*
 * Opens an artist's detail fragment when a view is clicked, passing the artist id and name as
 * arguments. A click can first record an event with its order and add a history entry. It then
 * goes through a membership permission check before navigating. When the check reports offline
 * denial, navigation is deferred to the PlaybackService completion callback, which reruns the
 * whole check.
 */
package com.brivalor.ui.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.service.object.history.ArtistHistoryItem;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.FragmentSwitcher;

import app.audio2.PremiumPromptSource;

import org.koin.java.KoinJavaComponent;

public class ArtistClickListener implements View.OnClickListener {
    private final PlaybackService accountController = KoinJavaComponent.get(PlaybackService.class);
    private final FragmentActivity activity;
    private final Artist artist;
    private boolean logHistory = false;
    private KKEventLog eventLog;
    private int order = 0;

    public ArtistClickListener(Artist artist, FragmentActivity activity, KKEventLog eventLog) {
        this.artist = artist;
        this.activity = activity;
        this.eventLog = eventLog;
    }

    public void enableHistoryLog() {
        logHistory = true;
    }

    public void setOrder(int order) {
	    this.order = order;
    }

    private void openArtistInfo() {
        // The permission is checked against the BROWSE_ALBUM_INFO prompt source, the same one the
        // album listener uses.
        switch (MembershipUtils.checkPermissions(PremiumPromptSource.BROWSE_ALBUM_INFO)) {
            case ALLOWED:
                Bundle bundle = new Bundle();
                ArtistInfoFragment f = new ArtistInfoFragment();
                // The keys artist_id and title match the ones ArtistItemClickListener sets, so
                // both paths build the same arguments.
                bundle.putInt("artist_id", artist.artistId);
                bundle.putString("title", artist.artistName);
                FragmentSwitcher.replaceFragmentWithArgs(activity.getSupportFragmentManager(), f, bundle);
                break;
            case DENIED:
                if (MembershipUtils.shouldShowMembershipDialog())
                    KKApp.showMembershipDialog();
                break;
            case DENIED_BY_OFFLINE:
                accountController.addOnCompleteListener(this::openArtistInfo);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // An artist that carries Artist.INVALID_ID is ignored before anything is logged. The
        // artist itself must not be null.
        if (artist.artistId == Artist.INVALID_ID)
            return;
        if (eventLog != null) {
            // The order value overwrites the previous one in the same event log object on each
            // click.
            eventLog.putValue("object order", String.valueOf(order));
            EventLogController.INSTANCE.recordEvent(eventLog);
        }
        if (logHistory && KKApp.getLibraryManager() != null)
            KKApp.getLibraryManager().addHistoryItem(new ArtistHistoryItem(artist));
        openArtistInfo();
    }
}
