/*
 * Playlist card that navigates to its playlist and can load or play its songs through an
 * OnlinePlaylist made from the song list id. One constructor serves a top-level single_songs card;
 * the other serves a sub card of a SongListCard shelf, which inherits the parent's content type.
 * Loading and playing both go through the same playlistLoader, and errors reach the caller's
 * listener as codes.
 */
package com.brivalor.discover.model.card;

import app.behavior.BehaviorCriteria;
import com.brivalor.api.implementation.discover.entity.DiscoverContentEntity;
import com.brivalor.api.implementation.discover.entity.SonglistCard;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylist;
import com.brivalor.general.model.onlineplaylist.OnlinePlaylistResolver;
import com.brivalor.service.media.KKPlayerMiddle;

import java.util.ArrayList;

public class PlaylistCard2 extends PlayableCard {
    /**
     * Set in both constructors, so fetchPlaylist and onTryPlay can use it directly.
     */
    OnlinePlaylist playlistLoader;

    PlaylistCard2(DiscoverContentEntity contentEntity, OnlinePlaylistResolver factory) {
        super(contentEntity);

        DiscoverContentEntity.ContentInfo contentInfo = contentEntity.contentInfo;
        clickUrl = contentInfo.coverUri;
        playUrl = contentInfo.playUri;
        coverUrl = contentInfo.contentTypeGroupUri;
        // Both URLs are required at top level; the sub card constructor does not check them.
        if (clickUrl == null || playUrl == null) {
            throw new IllegalStateException("Click url must not be null.");
        }

        description = contentInfo.shareUrl;
        subtitle = contentInfo.title;
        label = contentInfo.label;
        playlistLoader = factory.createSongList(contentInfo.songlistId);
        covers = new ArrayList<>();
        addCovers(contentEntity.contentInfo.coverPhotoInfos, covers);
        setActions(contentEntity.contentInfo.moreActions);
    }

    /**
     * Takes the subtitle and URLs from the song list entry and replaces the entity's content type
     * with the parent's, so behavior criteria report the shelf's type.
     */
    PlaylistCard2(SonglistCard songListCard, MultiCard parentMultipleCard, OnlinePlaylistResolver factory) {
        super(songListCard);

        subtitle = songListCard.title;
        clickUrl = songListCard.coverUri;
        playUrl = songListCard.playUri;
        parentCard = parentMultipleCard;
        contentType = parentMultipleCard.contentType;

        playlistLoader = factory.createSongList(songListCard.songlistId);

        addCovers(songListCard.coverPhotoInfos, covers);
        setActions(songListCard.moreActions);
    }

    @Override
    public int getCardType() {
        // 32 | 2 = 34 has bit 5 set, so CardFactory attaches an empty UserBehaviorData to cards of
        // this class.
        return CardType.TYPE_PLAYLIST_LIST;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria criteria) {
        callbacks.loadPlaylists(clickUrl, subtitle, criteria);
    }

    @Override
    public void fetchPlaylist(final ResultCallback2 listener) {
        playlistLoader.load(new OnlinePlaylist.LoadCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listener.onError(errorCode);
            }

            @Override
            public void onSuccess(OnlinePlaylist getter) {
                // Reads the tracks from playlistLoader itself rather than from the callback
                // argument.
                listener.onLoaded(playlistLoader.getTracks());
            }
        });
    }

    @Override
    public void onTryPlay(KKPlayerMiddle player, BehaviorCriteria criteria, final TryPlayListener listener) {
        playlistLoader.playWithListener(player, criteria, new OnlinePlaylist.ErrorCallback() {
            @Override
            public void onError(int status) {
                listener.onPlayError(status);
            }
        });
    }
}
