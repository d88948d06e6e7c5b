/*
 * Discover controller for a user playlist page, where clicking a recommended playlist card opens
 * that playlist's track list. onPlaylistClick copies the card's content type into the inherited
 * criteria and hands the card's id and subtitle to openTrackList. openTrackList registers a
 * completion listener on the PlaybackService; when that listener runs, it replaces the current
 * fragment with a UserTrackListFragment whose parent id is this page's playlist id.
 */
package com.brivalor.tracklist.userplaylist;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.behavior.BehaviorCriteria;
import com.brivalor.discover.model.card.AlsoListenedPlaylistCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.controller.DiscoverController;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;

import org.koin.java.KoinJavaComponent;

public class UserPlaylistController extends DiscoverController {

    /**
     * Resolved from Koin when the controller is created. openTrackList defers its navigation
     * through this service's addOnCompleteListener.
     */
    private final PlaybackService playlistController = (PlaybackService) KoinJavaComponent.get(PlaybackService.class);

    private String playlistName;

    public UserPlaylistController(BaseFragment fragment, String path, String playlistId, @Nullable BehaviorCriteria behaviorCriteria) {
        super(fragment, fragment.getFragmentManager(), path, behaviorCriteria);
        // Holds the playlistId argument; it is passed later as the parent id of each opened track
        // list.
        this.playlistName = playlistId;
    }

    private void openTrackList(final String id, final String title, final String label, BehaviorCriteria behaviorCriteria) {
        playlistController.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                // The activity may have gone by the time the listener runs, and then nothing
                // happens. A null or empty id also skips the fragment switch.
                if (getActivityContext() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(id)) {
                    FragmentSwitcher.replaceFragment(fragmentManager
                            , new UserTrackListFragment.Builder(id)
                                    .setTitle(title)
                                    .setFromTag(isHashTagList())
                                    .setCriteria(behaviorCriteria)
                                    .setParentId(playlistName)
                                    .build());
                }
            }
        });
    }

    @Override
    public void onPlaylistClick(DiscoverCard card, int index) {
        // Unchecked cast, so any card that is not an AlsoListenedPlaylistCard throws a
        // ClassCastException. The inherited criteria object itself is updated and then passed on
        // to openTrackList.
        AlsoListenedPlaylistCard playlistCard = (AlsoListenedPlaylistCard)card;
        criteria.setContentType(playlistCard.getContentType());
        openTrackList(playlistCard.getPlaylistId(), card.subtitle, card.label, criteria);
    }
}
