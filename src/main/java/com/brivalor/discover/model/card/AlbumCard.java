/*
 * Builds a playable album card from either a standalone person-content entity or a sub-album
 * inside a multi-album card. Each constructor copies the entity's fields into the inherited card
 * fields and derives a numeric album id from the play URI. Navigation hands that id to the chart
 * loader. Playing first fetches the album's songs through the card factory, then starts them on
 * the player with play parameters and an album history entry. The album id, subtitle, covers and
 * person page set during construction are the state every later call reads.
 */
package com.brivalor.discover.model.card;

import app.api.ApiCallbacks;
import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.PersonContentEntity;
import com.brivalor.api.implementation.discover.entity.SubAlbumEntity;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.Album;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.history.AlbumHistoryItem;
import com.brivalor.service.util.ShareTextUtil;

import java.util.ArrayList;
import java.util.TreeSet;

public class AlbumCard extends PlayableCard {
    /**
     * Both constructors remove this prefix from playUrl, and whatever remains must parse as an
     * int.
     */
    static final String ALBUM_URI_PREFIX = "brivalor://play_album_";
    public boolean autoPlay = false;
    /**
     * The TreeSet sorts and de-duplicates, so an audio quality the server repeats appears once, in
     * natural string order.
     */
    public TreeSet<String> tags = new TreeSet<>();
    private int albumId;

    AlbumCard(PersonContentEntity entity) {
        super(entity);
        title = String.valueOf(entity.contentInfo.id);
        subtitle = entity.contentInfo.title;
        label = entity.contentInfo.label;
        isVisible = entity.contentInfo.collectable;
        isLocked = entity.contentInfo.collected;
        isExplicit = entity.contentInfo.showCollectedCount;
        timestamp = entity.contentInfo.collectedCount;
        clickUrl = entity.contentInfo.coverUri;
        playUrl = entity.contentInfo.playUri;
        personUri = entity.contentInfo.personUri;
        description = entity.contentInfo.shareUrl;

        covers = new ArrayList<>();
        addCovers(entity.contentInfo.coverPhotoInfos, covers);

        setPersonInfo(entity.contentInfo.person, !entity.contentInfo.noPersonMore);
        setActions(entity.contentInfo.moreActions);
        albumId = Integer.parseInt(playUrl.replace(ALBUM_URI_PREFIX, ""));
        // The source info and its quality list may each be absent, and tags then stays empty.
        if (entity.contentInfo.sourceInfo != null && entity.contentInfo.sourceInfo.getAudioQualities() != null)
            tags.addAll(entity.contentInfo.sourceInfo.getAudioQualities());
    }

    AlbumCard(SubAlbumEntity entity, DiscoverCard multiAlbumCard) {
        super(entity);
        // The grouping fields come from the enclosing card rather than from the sub-album entity,
        // and parentCard keeps the link back to that card.
        parentCard = multiAlbumCard;
        contentType = multiAlbumCard.contentType;
        photoUrl = multiAlbumCard.photoUrl;
        contentId = multiAlbumCard.contentId;
        contentUri = multiAlbumCard.contentUri;

        title = entity.id;
        subtitle = entity.getTitle();
        label = "";

        isVisible = entity.getCollectable();
        isLocked = entity.getCollected();
        isExplicit = entity.getShowCollectedCount();
        timestamp = entity.getCollectedCount();
        playUrl = entity.getPlayUri();
        clickUrl = entity.getCoverUri();
        personUri = entity.getPersonUri();
        description = entity.getShareUrl();
        covers = new ArrayList<>();
        addCovers(entity.getCoverPhotoInfos(), covers);

        setPersonInfo(entity.getPerson(), !entity.getNoPersonMore());
        setActions(entity.getMoreActions());
        albumId = Integer.parseInt(playUrl.replace(ALBUM_URI_PREFIX, ""));
        if (entity.getSourceInfo() != null && entity.getSourceInfo().getAudioQualities() != null)
            tags.addAll(entity.getSourceInfo().getAudioQualities());
    }

    public int getAlbumId() {
        return albumId;
    }

    @Override
    public int getCardType() {
        return 33;
    }

    @Override
    public String getTypeLabel() {
        return "album";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        // The autoPlay flag, false unless set from outside, is forwarded unchanged together with
        // the album id and subtitle.
        callbacks.loadChart(albumId, subtitle, behaviorCriteria, autoPlay);
    }

    @Override
    public String getSubtitle() {
        // Uses an empty person name when no person page was set, so share text is still built for
        // a card without an owner.
        return ShareTextUtil.buildAlbumShareText(subtitle, personPage != null ? personPage.name : "");
    }

    @Override
    public String getFooterText() {
        // The default is stored in footerText on the first call, so later calls and the tracking
        // source type in onTryPlay see the same value unless footerText was set beforehand.
        if (footerText == null)
            footerText = "album-cover";

        return footerText;
    }

    @Override
    public void fetchPlaylist(final ResultCallback2 callback) {
        // The request runs once start() is called. On success the album's song list goes to the
        // callback, and on error only the numeric code is passed on while the message is dropped.
        getCardFactory().getAlbum(albumId)
                .setSuccessListener(new ApiCallbacks.SuccessCallback<Album>() {
                    @Override
                    public void onSuccess(Album result) {
                        callback.onLoaded(result.songs);
                    }
                })
                .setErrorListener(new ApiCallbacks.ErrorCallback() {
                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code);
                    }
                }).start();
    }

    @Override
    public void onTryPlay(final KKPlayerMiddle player, final BehaviorCriteria criteria, final TryPlayListener listener) {
        // Playback waits for the song list, and a fetch error goes to the listener with nothing
        // played.
        fetchPlaylist(new ResultCallback2() {
            @Override
            public void onLoaded(ArrayList<Track> tracks) {
                ubData.setCriteria(criteria);
                PlayParams params = new PlayParams(14, String.valueOf(albumId), subtitle);
                // Criteria are set on ubData just above, so they are already present when the
                // session applies ubData to these params to produce the start position.
                params.setStartPosition(ubData, ubSession.applyData(ubData, params));
                params.trackingParams.withSourceType(getFooterText());
                // This Album serves only as the history record for this play and is filled from
                // the card's own fields, not from the fetched result.
                Album album = new Album();
                album.artist.artistName = personPage.name;
                album.id = albumId;
                album.name = subtitle;
                // With no covers the album photo keeps its defaults; otherwise the first cover
                // supplies both the URL and the template.
                if (covers.size() > 0) {
                    album.photo.urlTemplate = covers.get(0).urlTemplate;
                    album.photo.url = covers.get(0).url;
                }

                AlbumHistoryItem item = new AlbumHistoryItem(album);
                player.playTracks(tracks, params, item);
            }

            @Override
            public void onError(int errorCode) {
                listener.onPlayError(errorCode);
            }
        });
    }
}
