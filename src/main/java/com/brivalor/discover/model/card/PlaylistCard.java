/*
 * Builds a playable playlist card from a server playlist card and decides from the play URI
 * whether it is a song-list or a user playlist. That card type selects the API used by
 * fetchPlaylist and the kind of history item created in onTryPlay, so all three must agree on the
 * same values. The constructor fills exactly one cover, borrowing the first song's album photo
 * when the server image is incomplete. When a sponsor exists it also builds a person page from it.
 */
package com.brivalor.discover.model.card;

import android.text.TextUtils;

import app.api.ApiCallbacks;
import app.behavior.BehaviorCriteria;
import app.card.PlaylistSongInfo;
import discover.entity.SongListResponse.SongListInfo;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.implementation.discover.VirtualPlaylistApi;
import com.brivalor.api.implementation.discover.entity.BaseContentEntity;
import com.brivalor.api.implementation.discover.entity.Person;
import com.brivalor.discover.model.DiscoverCallbacks;
import com.brivalor.general.model.ResultCallback2;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlayParams;
import com.brivalor.service.object.PhotoUrl;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.service.object.history.HistoryItem;
import com.brivalor.service.object.history.UserPlaylistHistoryItem;
import com.brivalor.service.object.history.VirtualPlaylistHistoryItem;
import com.brivalor.service.util.ShareTextUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaylistCard extends PlayableCard {
    private static final String PLAYLIST_TYPE = "playlist";

    public PlaylistCard(app.discover.card.PlaylistCard serverCard) {
        // An empty entity goes to the parent, and the fields are then filled from the server card
        // instead.
        super(new BaseContentEntity());
        contentType = serverCard.getContentType();
        SongListInfo.SongListOwner sponsor = serverCard.getSponsor();

        PhotoUrl photoUrl = serverCard.getImage();
        ArrayList<PlaylistSongInfo> info = (ArrayList<PlaylistSongInfo>) serverCard.getItems();
        // Turns the view URI into a play URI, so "...view_playlist..." becomes
        // "...play_playlist...", while clickUrl below keeps the original.
        playUrl = serverCard.getClickCoverUriInfo().uri.replace("view_playlist", "play_playlist");
        // 34: song-list playlist, 32: user playlist
        if (playUrl.contains("song-list")) {
            cardType = 34;
        } else if (playUrl.contains(PLAYLIST_TYPE)) {
            cardType = 32;
        }

        // getPlaylistId returns title, which here is the server card's link, while subtitle holds
        // the server's playlist id value.
        title = serverCard.getLink();
        subtitle = serverCard.getPlaylistId();
        clickUrl = serverCard.getClickCoverUriInfo().uri;
        description = serverCard.getShare().uri;
        covers = new ArrayList<>();

        // If either the URL or the template is empty and at least one song exists, both are
        // overwritten from the first song's album photo. With no songs the incomplete image is
        // kept.
        if ((TextUtils.isEmpty(photoUrl.url) || TextUtils.isEmpty(photoUrl.urlTemplate)) && info != null && info.size() > 0) {
            photoUrl.url = info.get(0).getAlbum().photo.url;
            photoUrl.urlTemplate = info.get(0).getAlbum().photo.urlTemplate;
        }
        // Exactly one cover is added, so covers.get(0) in onTryPlay always finds an element.
        covers.add(photoUrl);
        if (sponsor != null) {
            personUri = "brivalor://profile/" + sponsor.getId();

            Person person = new Person();
            person.id = String.valueOf(sponsor.getId());
            person.name = String.valueOf(sponsor.getName());
            person.type = String.valueOf(sponsor.getType());

            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.url = sponsor.getPersonPhotoInfo().getUrl();
            photoInfo.urlTemplate = sponsor.getPersonPhotoInfo().getUrlTemplate();
            person.personPhotoInfo = photoInfo;
            // Passes true, the same value the other cards pass when noPersonMore is false.
            setPersonInfo(person, true);
        }
    }

    public String getPlaylistId() {
        return title;
    }

    @Override
    public int getCardType() {
        return cardType;
    }

    @Override
    public String getTypeLabel() {
        return "online playlist";
    }

    @Override
    protected void onNavigate(DiscoverCallbacks callbacks, BehaviorCriteria behaviorCriteria) {
        callbacks.loadFeaturedTracks(getPlaylistId(), subtitle, this.label, behaviorCriteria, false);
    }

    @Override
    public String getSubtitle() {
        return ShareTextUtil.buildPlaylistShareText("#Playlist", subtitle);
    }

    @Override
    public void fetchPlaylist(final ResultCallback2 callback) {
        // Only types 32 and 34 issue a request; for any other type neither callback method runs.
        if (cardType == 32) {
            getCardFactory().getPlaylist(getPlaylistId())
                    .setSuccessListener(new ApiCallbacks.SuccessCallback<List<UserPlaylist>>() {
                        @Override
                        public void onSuccess(List<UserPlaylist> result) {
                            ArrayList<Track> tracks = new ArrayList<>();
                            // A user-playlist response may hold several playlists, and their
                            // tracks are concatenated in response order.
                            for (UserPlaylist item : result) {
                                tracks.addAll(item.tracks);
                            }
                            callback.onLoaded(tracks);
                        }
                    })
                    .setErrorListener(new ApiCallbacks.ErrorCallback() {
                        @Override
                        public void onError(int code, String message) {
                            callback.onError(code);
                        }
                    }).start();
        } else if (cardType == 34) {
            getCardFactory().getDiscoverItem(getPlaylistId())
                    .setSuccessListener(new ApiCallbacks.SuccessCallback<VirtualPlaylistApi.VirtualPlaylistResult>() {
                        @Override
                        public void onSuccess(VirtualPlaylistApi.VirtualPlaylistResult result) {
                            callback.onLoaded(result.getTracks());
                        }
                    })
                    .setErrorListener(new ApiCallbacks.ErrorCallback() {
                        @Override
                        public void onError(int code, String message) {
                            callback.onError(code);
                        }
                    }).start();
        }
    }

    @Override
    public void onTryPlay(final KKPlayerMiddle player, final BehaviorCriteria criteria, final TryPlayListener listener) {
        fetchPlaylist(new ResultCallback2() {
            @Override
            public void onLoaded(ArrayList<Track> tracks) {
                if (ubData != null) {
                    ubData.setCriteria(criteria);
                }

                PlayParams params = new PlayParams(13, getPlaylistId(), subtitle);
                params.setStartPosition(ubData, ubSession.applyData(ubData, params));

                // Stays null for card types other than 32 and 34, and the tracks are then played
                // with a null history item.
                HistoryItem historyItem = null;
                if (cardType == 34) {
                    // covers is never empty here because the constructor always adds one photo.
                    historyItem = new VirtualPlaylistHistoryItem(title, subtitle, covers.get(0).url);
                } else if (cardType == 32) {
                    UserPlaylist userPlaylist = new UserPlaylist();
                    userPlaylist.playlistId = title;
                    userPlaylist.name = subtitle;

                    // The nickname and cover URL are set only when a person page and a cover
                    // exist; otherwise the UserPlaylist keeps its defaults.
                    if (personPage != null)
                        userPlaylist.user.nickname = personPage.name;

                    if (covers.size() > 0)
                        userPlaylist.coverPhoto.url = covers.get(0).url;

                    historyItem = new UserPlaylistHistoryItem(userPlaylist);
                }
                player.playTracks(tracks, params, historyItem);
            }

            @Override
            public void onError(int errorCode) {
                listener.onPlayError(errorCode);
            }
        });
    }
}
