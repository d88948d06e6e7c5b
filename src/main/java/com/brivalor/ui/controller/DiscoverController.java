/*
 * Turns user actions on discover cards (taps, overflow menus, likes, shares, tags, runways and
 * page links) into navigation, playback, follow and collection updates. Most handlers pass on a
 * clone of one shared BehaviorCriteria. setPage and setPageInfo apply traces to that shared object
 * itself, so every later clone carries them. Navigation goes through FragmentSwitcher on the
 * stored FragmentManager, or through ProtocolAction built on the host activity. The optional
 * presenters, set after construction, take tab and page selections and supply runway titles for
 * event logging; while they are null those steps are skipped.
 */
package com.brivalor.ui.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import app.behavior.BehaviorCriteria;
import app.discover.ProtocolAction;

import com.brivalor.api.implementation.track.PlaylistsByIdsApi;
import com.brivalor.discover.DiscoverGenreFragment;
import com.brivalor.discover.customUI.ItemOverflowMenu;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.discover.model.card.AlbumCard;
import com.brivalor.discover.model.card.ContentTargetingCard;
import com.brivalor.discover.model.card.DiscoverCard;
import com.brivalor.discover.model.card.MediaCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard;
import com.brivalor.discover.model.card.OnlinePlaylistCard2;
import com.brivalor.discover.model.card.PageLinkCard;
import com.brivalor.discover.model.card.PageUriCard;
import com.brivalor.discover.model.card.PlayableCard;
import com.brivalor.discover.model.card.SectionCard;
import com.brivalor.discover.model.card.VideoCard;
import com.brivalor.discover.model.page.Capsule;
import com.brivalor.discover.model.page.DiscoverTab;
import com.brivalor.discover.model.page.ProfileInfo;
import com.brivalor.discover.presenter.DiscoverPagePresenter;
import com.brivalor.discover.presenter.DiscoverPresenter;
import com.brivalor.discover.v4.eventcards.EventCardAdapter;
import com.brivalor.discover.v4.fragment.TagCardsFragment;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.profile2.ProfileFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.CPLController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.RunwayData;
import com.brivalor.service.object.Track;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.three.more.album.view.AlbumInfoFragment;
import com.brivalor.three.more.artist.view.ArtistInfoFragment;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.AddPlaylistActivity;
import com.brivalor.ui.activity.SlideUpActivity;
import com.brivalor.ui.behavior.DiscoverEventLogger;
import com.brivalor.ui.fragment.OnlineTrackListFragment;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ShareUtils;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

public class DiscoverController implements EventCardAdapter.EventCardActionListener, DiscoverCallbacks {
    /**
     * Resolved from Koin when the controller is built. It is used only by dispatchCard, which
     * defers card navigation through addOnCompleteListener.
     */
    private final PlaybackService playbackService = KoinJavaComponent.get(PlaybackService.class);
    protected FragmentManager fragmentManager;
    protected BaseFragment fragment;
    /**
     * Never null after construction, because the constructor substitutes a fresh BehaviorCriteria
     * for a null argument. setPage and setPageInfo change it in place, and most handlers hand on
     * cloneCriteria() instead of this object.
     */
    protected BehaviorCriteria criteria;
    /**
     * Holds the most recent overflow menu so dismissPopupMenu can close it. Each call to
     * onAlbumOverflowClick replaces it.
     */
    private ItemOverflowMenu popupMenu;
    private LanriVexController downloadHelper;
    private CollectionController favoriteHelper;
    private String pageName;
    /**
     * The tab set through setPage. loadFeaturedTracks reads its pageType to pick a stream-end
     * source type.
     */
    @Nullable
    private DiscoverTab page;
    @Nullable
    private Capsule pageInfo;
    @Nullable
    private DiscoverPresenter sectionPresenter;
    @Nullable
    private DiscoverPagePresenter runwayPresenter;

    /**
     * Defaults the page name to "Discover" and the criteria to a new BehaviorCriteria.
     */
    public DiscoverController(BaseFragment fragment, FragmentManager fragmentManager) {
        this(fragment, fragmentManager, "Discover", null);
    }

    public DiscoverController(BaseFragment fragment, FragmentManager fragmentManager, String pageName, @Nullable BehaviorCriteria criteria) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.pageName = pageName;
        this.criteria = criteria != null ? criteria : new BehaviorCriteria();
        // Both helpers are built from fragment.getContext(), which Android returns as null while
        // the fragment is detached, so the controller should be created on an attached fragment.
        favoriteHelper = new CollectionController(this.fragment.getContext());
        downloadHelper = new LanriVexController(this.fragment.getContext());
    }

    /**
     * Captures the activity at half scale as the slide-up background and stores the tracks on
     * AddPlaylistActivity's companion. It then starts that activity with request code 1. An empty
     * subtitle falls back to the localized new_playlist string, so "" yields the default name and
     * "Chill Mix" is kept as given.
     */
    private void openAddPlaylist(String subtitle, ArrayList<Track> list) {
        SlideUpActivity.setPendingBitmap(BitmapUtils.captureActivity(fragment.getActivity(), 0.5f));
        AddPlaylistActivity.Companion.setTracks(list);
        Intent intent = new Intent(fragment.getContext(), AddPlaylistActivity.class);
        intent.putExtra("new_playlist_name", subtitle.isEmpty() ? fragment.getString(ResourceIds.StringIds.new_playlist) : subtitle);
        fragment.getActivity().startActivityForResult(intent, 1);
        // Passing 0, 0 right after starting the activity suppresses the transition animation, so
        // the captured bitmap can serve as the visible background.
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    // Runs the action directly, or only after the stop-follow dialog is confirmed while following.
    private void runIfLoggedIn(final Runnable action) {
        if (KKApp.channelController.isFollowing()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createStopFollowToContinueDialog(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable DialogInterface d, int which) {
                    KKApp.channelController.stopFollowing();
                    action.run();
                }
            }));
        } else {
            action.run();
        }
    }

    /**
     * Chooses the text used as the share payload in onShare: a PlayableCard's getSubtitle(), or
     * the public subtitle field for any other card.
     */
    private String getCardId(DiscoverCard discoverCard) {
        return discoverCard instanceof PlayableCard ? ((PlayableCard) discoverCard).getSubtitle() : discoverCard.subtitle;
    }

    private BehaviorCriteria cloneCriteria() {
        return criteria.clone();
    }

    /**
     * Navigation waits until the playback service runs its completion listeners. cloneCriteria()
     * is called inside run(), so the clone reflects the shared criteria at that moment, not at
     * click time.
     */
    private void dispatchCard(final DiscoverCard card) {
        playbackService.addOnCompleteListener(new Runnable() {
            @Override
            public void run() {
                card.navigate(DiscoverController.this, cloneCriteria());
            }
        });
    }

    /**
     * Tries playback on the current player with a cloned criteria. Only an error id equal to
     * PlaylistsByIdsApi.Constants.version queues the playlist-not-exist dialog; any other error is
     * dropped.
     */
    private void fetchCardItems(final PlayableCard playable) {
        playable.tryPlay(BRIVALORService.getCurrentPlayer(), cloneCriteria(), new PlayableCard.TryPlayListener() {
            @Override
            public void onPlayError(int error_message_id) {
                if (error_message_id == PlaylistsByIdsApi.Constants.version) {
                    KKApp.dialogQueue.addDialog(DialogFactory.instance.createPlaylistNotExistDialog());
                }
            }
        });
    }

    @Override
    public void onRunwayImpression(RunwayData data, int index, int position) {
        // An impression is logged only when a runway presenter is set and reports the tab at index
        // as shown. The position is forwarded with the fixed source label "multiple_runway".
        if (runwayPresenter != null && runwayPresenter.shouldShowTab(index)) {
            DiscoverEventLogger.CategoryRunwayEventLogger.INSTANCE.logCategoryRunwayImpression(runwayPresenter.getPageTitle(), data, position, "multiple_runway");
        }
    }

    /**
     * Returns null while the fragment is detached. The load methods that call it return early in
     * that case.
     */
    protected Context getActivityContext() {
        return fragment.getActivity();
    }

    public String getPageName() {
        return pageName;
    }

    protected boolean isHashTagList() {
        // Exact, case-sensitive match against the page name given at construction.
        return "Hash tag list".equals(pageName);
    }

    /**
     * Safe to call repeatedly: the reference is cleared after dismissal, so a second call does
     * nothing.
     */
    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    public void setPageInfo(@NonNull Capsule pageInfo) {
        this.pageInfo = pageInfo;
        // Mutates the shared criteria, so the trace reaches every later clone. Calling it twice
        // applies the trace twice.
        criteria.applyTrace(pageInfo);
    }

    public void setRunwayPresenter(@Nullable DiscoverPagePresenter runwayPresenter) {
        this.runwayPresenter = runwayPresenter;
    }

    public void setSectionPresenter(@Nullable DiscoverPresenter sectionPresenter) {
        this.sectionPresenter = sectionPresenter;
    }

    public void setPage(@NonNull DiscoverTab page) {
        this.page = page;
        // Like setPageInfo, this traces the shared criteria rather than a copy.
        criteria.applyTrace(page);
    }

    @Override
    public void onContentTargetingNavigate(ContentTargetingCard card, int position) {
        card.navigate(this, cloneCriteria());
    }

    @Override
    public void onSongPlay(final PlayableCard card, int position) {
        runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                fetchCardItems(card);
            }
        });
    }

    @Override
    public void loadCategoryList(String adlt, String title, BehaviorCriteria criteria) {
        // The criteria argument is passed through unchanged, with no cloning here.
        FragmentSwitcher.replaceFragment(fragmentManager, DiscoverGenreFragment.newInstance(adlt, title, criteria));
    }

    @Override
    public void onRunwayClick(DiscoverCard card, RunwayData data, int position) {
        String protocol = data.header.uri;
        String link = data.subtitle;
        // The category id is the part of the subtitle after its first '/'. When there is no '/',
        // indexOf gives -1, so substring starts at 0 and the whole subtitle is used: "genre/42"
        // gives "42", and "42" stays "42".
        ProtocolAction.create(fragment.getActivity())
                .setPageToken(protocol)
                .setCategoryId(link.substring(link.indexOf("/") + 1))
                .setCallback(cloneCriteria().applyTrace(card))
                .execute();

        // Click logging needs only a presenter, unlike impressions, which also need shouldShowTab.
        // It runs after the protocol action has been executed.
        if (runwayPresenter != null) {
            DiscoverEventLogger.CategoryRunwayEventLogger.INSTANCE.logCategoryRunwayClick(runwayPresenter.getPageTitle(), data, position, "multiple_runway");
        }
    }

    @Override
    public void loadChart(int chartId, String title, BehaviorCriteria criteria, boolean isNewAlbum) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        // A chartId of zero or below is ignored silently. isNewAlbum chooses "new-release-album"
        // rather than "album" as the stream-end source type.
        if (chartId > 0) {
            FragmentSwitcher.replaceFragment(
                    fragmentManager,
                    new AlbumInfoFragment.Builder()
                            .setAlbumId(chartId)
                            .setTitle(title)
                            .setCriteria(criteria)
                            .setStreamEndSourceType(isNewAlbum ? "new-release-album" : "album")
                            .build());
        }
    }

    @Override
    public void onCardOptionClick(PageLinkCard card, LanriVexController.LanriVexUser user, int position) {
        // Follow or unfollow is chosen from the user's following flag as it is at click time. The
        // card is notified in both branches.
        if (user.following) {
            downloadHelper.unfollow(user);
        } else {
            downloadHelper.follow(user);
        }
        card.notifyFollowChanged();
    }

    @Override
    public void onVideoClick(VideoCard card, int position) {
        card.navigate(this, cloneCriteria());
    }

    @Override
    public void onSectionClick(SectionCard card) {
        card.navigate(this, cloneCriteria());
    }

    @Override
    public void onAlbumOverflowClick(View anchor, final DiscoverCard card, final EventCardAdapter.EventCardActionListener listener, final int position) {
        (popupMenu = new ItemOverflowMenu(anchor.getContext(), anchor, new ItemOverflowMenu.OverflowMenuListener() {
            @Override
            public void onShare() {
                listener.onShare(card, position);
            }

            @Override
            public void onAddToMyMusic() {
                listener.onAddToPlaylist(card, position);
            }
        })).setAddToMyMusicVisible(card.actions.contains("add_to_my_library"))
                .setShareVisible(card.actions.contains("share"))
                .show();
    }

    @Override
    public void loadNewAlbums(String protocol, String link, BehaviorCriteria criteria) {
        // Unlike onRunwayClick, the link is used whole as the category id and the caller's
        // criteria is passed without cloning or tracing.
        ProtocolAction.create(fragment.getActivity())
                .setPageToken(protocol)
                .setCategoryId(link)
                .setCallback(criteria)
                .execute();
    }

    @Override
    public void loadPlaylists(String playlistId, String title, BehaviorCriteria criteria) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        FragmentSwitcher.replaceFragment(fragmentManager, OnlineTrackListFragment.newInstanceWithCriteria(title, playlistId, "song-list", "song-list", criteria));
    }

    @Override
    public void onShare(DiscoverCard card, int position) {
        // The skip-next-resume flag goes on the parent fragment when that parent is a
        // BaseFragment, otherwise on this fragment. It is set before the share text is sent.
        if (fragment.getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) fragment.getParentFragment()).markSkipNextResume();
        } else {
            fragment.markSkipNextResume();
        }
        ShareUtils.shareText(fragment.getContext(), getCardId(card), card.description);
    }

    @Override
    public void onAlbumClick(DiscoverCard card, int position) {
        dispatchCard(card);
    }

    @Override
    public void loadArtistTracks(String artistId, String artistName, String artistImageUrl, BehaviorCriteria criteria) {

    }

    @Override
    public void loadFeaturedTracks(String playlistId, String title, String imageUrl, BehaviorCriteria criteria, boolean isChart) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing playlist id opens nothing.
        if (!TextUtils.isEmpty(playlistId)) {
            String sourceType;
            // Source type: a chart gives "chart-playlist". Otherwise a page whose pageType is 300
            // gives "new-release-playlist", and any other pageType, or no page, gives
            // "featured-playlist".
            if (isChart) {
                sourceType = "chart-playlist";
            } else {
                sourceType = page != null && page.pageType == 300 ? "new-release-playlist" : "featured-playlist";
            }
            UserTrackListFragment user = new UserTrackListFragment.Builder(playlistId)
                    .setTitle(title)
                    .setFromTag(isHashTagList())
                    .setCriteria(criteria)
                    .setStreamEndSourceType(sourceType)
                    .build();
            FragmentSwitcher.replaceFragment(fragmentManager, user);
        }
    }

    @Override
    public void onAddToPlaylist(final DiscoverCard card, int position) {
        // While a CPL sync runs, adding to a playlist is blocked and only the avoid-feature dialog
        // appears.
        if (CPLController.INSTANCE.isCplActive()) {
            KKApp.dialogQueue.addDialog(DialogFactory.instance.createCplAvoidFeatureDialog());
            return;
        }
        // The subtitle becomes the proposed playlist name, so an empty subtitle leads
        // openAddPlaylist to the default name.
        final String playlistName = card.subtitle;
        ResultCallback2 fetchTapeListener = new ResultCallback2() {
            @Override
            public void onError(int error_message_id) {
            }

            @Override
            public void onLoaded(ArrayList<Track> tracks) {
                openAddPlaylist(playlistName, tracks);
            }
        };
        // Only event cards fetch tracks; for any other card the method does nothing after the CPL
        // check. The cast relies on isEventCard holding only for PlayableCard instances.
        if (PlayableCard.isEventCard(card)) {
            ((PlayableCard) card).fetchPlaylist(fetchTapeListener);
        }
    }

    @Override
    public void onLikeToggle(PlayableCard card, boolean isLiked, int position) {
        // OnlinePlaylistCard2 is tested first. Both branches record the card's title and
        // timestamp, and any other card type changes nothing.
        if (card instanceof OnlinePlaylistCard2) {
            favoriteHelper.setPlaylistCollected(card.getTitle(), isLiked, card.timestamp);
        } else if (card instanceof AlbumCard) {
            favoriteHelper.setAlbumCollected(card.getTitle(), isLiked, card.timestamp);
        }
    }

    @Override
    public void onContentTargetingClick(final ContentTargetingCard card, int position) {
        runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                card.execute2(ProtocolAction.create(fragment.getActivity()), cloneCriteria());
            }
        });
    }

    @Override
    public void onTagClick(String categoryId, DiscoverCard item, int position) {
        // The tapped item's trace is applied to a clone, so it does not reach the shared criteria.
        BehaviorCriteria tagCriteria = cloneCriteria().applyTrace(item);
        FragmentSwitcher.switchFragment(fragmentManager, fragment, TagCardsFragment.newInstance(categoryId, item.getContentType(), item.getImageUrl(), tagCriteria));
    }

    @SuppressLint("UnsafeOptInUsageWarning")
    @Override
    public void loadPage(ProfileInfo page, BehaviorCriteria criteria) {
        // Type 0 opens a user profile, whose id is parsed as a long under "msno" and whose avatar
        // goes under key "4". Type 1 opens an artist, whose id is parsed as an int. Any other type
        // does nothing. A non-numeric id throws NumberFormatException.
        switch (page.type) {
            case 0:
                ProfileFragment profileFragment = new ProfileFragment();
                Bundle userBundle = new Bundle();
                userBundle.putLong("msno", Long.parseLong(page.id));
                userBundle.putString("title", page.name);
                userBundle.putSerializable("criteria", criteria);
                userBundle.putString("4", page.avatarUrl);
                FragmentSwitcher.replaceFragmentWithArgs(fragmentManager, profileFragment, userBundle);
                break;
            case 1:
                ArtistInfoFragment artistFragment = new ArtistInfoFragment();
                Bundle artistBundle = new Bundle();
                artistBundle.putInt("artist_id", Integer.parseInt(page.id));
                artistBundle.putString("title", page.name);
                artistBundle.putSerializable("criteria", criteria);
                FragmentSwitcher.replaceFragmentWithArgs(fragmentManager, artistFragment, artistBundle);
                break;
        }
    }

    @Override
    public void onMediaClick(final MediaCard card, int position) {
        runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                card.execute2(ProtocolAction.create(fragment.getActivity()), cloneCriteria());
            }
        });
    }

    @Override
    public void onPlaylistClick(DiscoverCard card, int position) {
        card.navigate(this, cloneCriteria());
    }

    @Override
    public void onPageUriClick(PageUriCard card) {
        // Without a section presenter the click has no effect. With one, it selects the card's tab
        // id and page URI.
        if (sectionPresenter != null) {
            sectionPresenter.selectPage(card.getTabId(), card.getPageURI());
        }
    }

    @Override
    public void loadGenreSection(String genreType, String contentType, String title, BehaviorCriteria criteria) {
        FragmentSwitcher.switchFragment(fragmentManager, fragment, TagCardsFragment.newInstance(genreType, contentType, title, criteria));
    }

    @Override
    public void onPlaylistRefresh(OnlinePlaylistCard card, final int tabIndex) {
        card.refresh(new OnlinePlaylistCard.RefreshCallback() {
            @Override
            public void onRefreshed() {
                // The presenter is checked when the refresh callback fires, not when the refresh
                // starts. A presenter cleared in between is skipped.
                if (runwayPresenter != null) {
                    runwayPresenter.selectTab(tabIndex);
                }
            }
        });
    }

    @Override
    public void onArticleClick(DiscoverCard card, int position) {
        // Reuses loadPage, so articles resolve to the same profile or artist screens, traced with
        // the tapped card.
        loadPage(card.getPage(), cloneCriteria().applyTrace(card));
    }
}
