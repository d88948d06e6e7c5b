/*
 * Shows an online playlist as a discover card, with the playlist id kept in title. The
 * constructors copy fields either from a video content entity or from one playlist entry of a
 * multi-playlist card. Playing is asynchronous: onTryPlay calls fetchPlaylist, which requests that
 * id through the card factory and joins the tracks of the returned playlists. On success the
 * tracks go to the player; on failure only the listener hears back. Navigation opens the
 * featured-track list for the same id.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.SubPlaylistEntity;
import com.brivalor.api.implementation.discover.entity.VideoContentEntity;
import com.brivalor.api.implementation.track.PlaylistsByIdsApi;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.UserPlaylistHistoryItem;
import com.brivalor.service.util.ShareTextUtil;
import app.api.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

public class OnlinePlaylistCard2 extends PlayableCard {
    @Override
    public void onTryPlay(final KKPlayerMiddle player, final BehaviorCriteria criteria, final TryPlayListener listener) {
        fetchPlaylist(new ResultCallback2() {
            @Override
            public void onLoaded(ArrayList<Track> tracks) {
                if (ubData != null) {
                    ubData.setCriteria(criteria);
                }
                // The raw subtitle field is used here, not getSubtitle(), so the player gets the
                // name without the share-text tag.
                PlayParams playParams = new PlayParams(13, getPlaylistId(), subtitle);
                // Runs after ubData was given the criteria, and takes the start position from
                // ubSession applying ubData.
                playParams.setStartPosition(ubData, ubSession.applyData(ubData, playParams));
                if (getFooterText() != null) {
                    playParams.trackingParams.withSourceType(getFooterText());
                }

                UserPlaylistHistoryItem item = null;
                // A history item is built from the card's own fields only when the cardType field
                // is 32, the value getCardType returns here; otherwise item stays null.
                if (cardType == 32) {
                    UserPlaylist originPlaylist = new UserPlaylist();
                    originPlaylist.playlistId = title;
                    originPlaylist.name = subtitle;
                    if (personPage != null) {
                        originPlaylist.user.nickname = personPage.name;
                    }
                    // Only the first cover is used; with an empty covers list no cover URL is set.
                    if (covers.size() > 0) {
                        originPlaylist.coverPhoto.url = covers.get(0).url;
                    }
                    item = new UserPlaylistHistoryItem(originPlaylist);
                }
                player.playTracks(tracks, playParams, item);
            }

            @Override
            public void onError(int code) {
                listener.onPlayError(code);
            }
        });
    }

    /**
     * Results arrive through the listeners set on the request, and start() is called only after
     * both are attached.
     */
    public void fetchPlaylist(final ResultCallback2 callback) {
        PlaylistsByIdsApi api = getCardFactory().getPlaylist(getPlaylistId());
        api.setSuccessListener(new ApiCallbacks.SuccessCallback<List<UserPlaylist>>() {
            @Override
            public void onSuccess(List<UserPlaylist> playlists) {
                ArrayList<Track> tracks = new ArrayList<Track>();
                // Tracks of all returned playlists are joined in response order; an empty response
                // still calls onLoaded with an empty list.
                for (UserPlaylist playlist : playlists) {
                    tracks.addAll(playlist.tracks);
                }
                callback.onLoaded(tracks);
            }
        }).setErrorListener(new ApiCallbacks.ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only the numeric code is passed on; the message is dropped.
                callback.onError(errorCode);
            }
        }).start();
    }

    /**
     * Both field-copying constructors store the playlist id in title, so this returns the id, not
     * a display name.
     */
    public String getPlaylistId() {
        return title;
    }

    /**
     * The entity id a parent card must have for the sub-playlist constructor to accept it.
     */
    private static final String SOURCE_PLAYLIST = "playlist";

    /**
     * The target fields do not share the source names (description gets the share URL, coverUrl
     * the content type group URI), so go by the assignments.
     */
    OnlinePlaylistCard2(VideoContentEntity entity) {
        super(entity);
        VideoContentEntity.ContentInfo contentInfo = entity.contentInfo;
        title = contentInfo.id;
        subtitle = contentInfo.title;
        label = contentInfo.label;
        clickUrl = contentInfo.coverUri;
        playUrl = contentInfo.playUri;
        personUri = contentInfo.personUri;
        description = contentInfo.shareUrl;
        coverUrl = contentInfo.contentTypeGroupUri;
        isVisible = contentInfo.collectable;
        isLocked = contentInfo.collected;
        isExplicit = contentInfo.showCollectedCount;
        timestamp = contentInfo.collectedCount;
        VideoContentEntity.SourceInfo sourceInfo = contentInfo.sourceInfo;
        // True only when a source video exists and its duration is not zero; it drives the
        // duration text and the cover swap below.
        isPremium = sourceInfo != null && sourceInfo.video != null && sourceInfo.video.durationMs != 0;
        covers = new ArrayList<>();
        addCovers(contentInfo.coverPhotoInfos, covers);
        if (contentInfo.reason != null) {
            photoUrl = contentInfo.reason.description;
            contentId = contentInfo.reason.id;
            contentUri = contentInfo.reason.type;
        }
        setActions(contentInfo.moreActions);
        setPersonInfo(contentInfo.person, !contentInfo.noPersonMore);
        if (isPremium) {
            // Builds minutes:seconds without zero padding: 125000 ms gives sec 125, min 2 and
            // second 5, so shareText is "2:5".
            long sec = sourceInfo.video.durationMs / 1000;
            long second = sec % 60;
            long min = sec / 60;
            shareText = min + ":" + second;
            // The first cover's URL becomes the video snapshot URL; with no covers nothing
            // changes.
            if (covers.size() > 0) {
                covers.get(0).url = sourceInfo.video.snapshotUrl;
            }
        }
    }

    /**
     * Only the superclass constructor runs; none of the fields the other constructors copy are set
     * here.
     */
    OnlinePlaylistCard2(BaseContentEntity eventCardEntity) {
        super(eventCardEntity);
    }

    /**
     * Any parent whose entity id is not "playlist" makes this throw a RuntimeException before the
     * fields below are set.
     */
    OnlinePlaylistCard2(SubPlaylistEntity entity, MultiCard multiPlaylistCard) {
        super(entity);
        if (SOURCE_PLAYLIST.equals(multiPlaylistCard.getEntityId())) {
            parentCard = multiPlaylistCard;
            this.title = entity.id;
            this.subtitle = entity.getTitle();
            this.label = "";
            this.clickUrl = entity.getCoverUri();
            this.playUrl = entity.getPlayUri();
            this.personUri = entity.getPersonUri();
            this.description = entity.getShareUrl();
            this.isVisible = entity.isCollectable();
            this.isLocked = entity.isCollected();
            this.isExplicit = entity.getShowCollectedCount();
            this.timestamp = entity.getCollectedCount();
            this.isPremium = entity.getSourceDataEntity() != null && entity.getSourceDataEntity().video != null && entity.getSourceDataEntity().video.durationMs != 0;
            this.contentType = multiPlaylistCard.contentType;
            this.photoUrl = multiPlaylistCard.photoUrl;
            this.contentId = multiPlaylistCard.contentId;
            this.contentUri = multiPlaylistCard.contentUri;
            covers = new ArrayList<>();
            addCovers(entity.getCoverPhotos(), covers);
            setActions(entity.getActions());
            setPersonInfo(entity.getPerson(), !entity.getNoPersonMore());
            if (isPremium) {
                long sec = entity.getSourceDataEntity().video.durationMs / 1000;
                long second = sec % 60;
                long min = sec / 60;
                shareText = min + ":" + second;
                if (covers.size() > 0) {
                    covers.get(0).url = entity.getSourceDataEntity().video.snapshotUrl;
                }
            }
        } else {
            throw new RuntimeException("Wrong source entity.");
        }
    }

    @Override
    public int getCardType() {
        return 32;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    public String getSubtitle() {
        // Adds the "#Playlist" tag through the share-text helper; playback and navigation use the
        // raw subtitle field.
        return ShareTextUtil.buildPlaylistShareText("#Playlist", subtitle);
    }

    @Override
    public String getFooterText() {
        // The default is stored on the first call, so later calls return the same value and a
        // footer set earlier is kept.
        if (this.footerText == null) {
            this.footerText = "featured-playlist-cover";
        }
        return this.footerText;
    }

    @Override
    protected void onNavigate(DiscoverCallbacks navigation, BehaviorCriteria criteria) {
        navigation.loadFeaturedTracks(getPlaylistId(), subtitle, label, criteria, false);
    }
}
