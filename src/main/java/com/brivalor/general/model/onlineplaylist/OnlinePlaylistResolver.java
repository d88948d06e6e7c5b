/*
 * Maps a discover card's click url to a concrete OnlinePlaylist and hands it to a callback.
 * resolveUri lets OnlinePlaylist.dispatchUri parse the uri and builds the matching subclass from
 * the parsed ids. resolve also turns an unrecognised uri into an ErrorOnlinePlaylist, so the
 * caller gets a playlist instead of an exception.
 */
package com.brivalor.general.model.onlineplaylist;

import com.brivalor.discover.model.card.DiscoverCard;

public class OnlinePlaylistResolver {
    public interface ResolveCallback {
        void onResolved(OnlinePlaylist op);
    }

    public void resolve(DiscoverCard card, final ResolveCallback resolveCallback) {
        try {
            resolveUri(card.clickUrl, resolveCallback);
        } catch (OnlinePlaylist.UnknownUriException e) {
            resolveCallback.onResolved(new ErrorOnlinePlaylist());
        }
    }

    public void resolveUri(final String uri, final ResolveCallback resolveCallback) throws OnlinePlaylist.UnknownUriException {
        // The callback runs synchronously inside dispatchUri, once per call, and the playlist it
        // receives has no tracks until load or play is called.
        OnlinePlaylist.dispatchUri(uri, new OnlinePlaylist.UriListener() {
            @Override
            public void onMyDaily(boolean enableFallback) {
                resolveCallback.onResolved(new DailyPlaylist(enableFallback));
            }

            @Override
            public void onTopicArticle(String topicId, String articleId) {
                resolveCallback.onResolved(new TopicArticlePlaylist(topicId, articleId));
            }

            @Override
            public void onSongList(String encryptedId) {
                resolveCallback.onResolved(new SongListPlaylist(encryptedId));
            }

            @Override
            public void onSongBasedPlaylist(String sourceId) {
                resolveCallback.onResolved(new SongBasedPlaylist(sourceId));
            }
        });
    }

    public SongListPlaylist createSongList(String encryptedId) {
        return new SongListPlaylist(encryptedId);
    }
}
