/*
 * Fills list-row data for a playlist from a bare title and image URL, a Playlist, or a
 * UserPlaylist. The two object forms set title, owner nickname, image, enabled, view type 32 and a
 * playlist_id extra. The first form sets only title, image, an icon_url extra and the placeholder,
 * leaving enabled false and viewType unset. All three use the same default-image placeholder.
 */
package app.ui.list;

import android.text.TextUtils;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Playlist;
import com.brivalor.service.object.UserPlaylist;

public class PlaylistListItem extends ListItemData {

    public PlaylistListItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;

        extras.putString("icon_url", imageUrl);
        this.placeholderRes = ResourceIds.Drawables.bg_default_image_big;
    }

    public PlaylistListItem(Playlist playlist) {
        this.title = playlist.getName();
        this.subtitle3 = playlist.getUser().nickname;
        // TextUtils.isEmpty is true for a null or empty url, which switches to getCoverUrl; the
        // cover photo object itself must be non-null.
        if (!TextUtils.isEmpty(playlist.getCoverPhoto().url)) {
            this.imageUrl = playlist.getCoverPhoto().getUrl(300);
        } else {
            this.imageUrl = playlist.getCoverUrl();
        }
        this.subtitle3 = playlist.getUser().nickname;
        this.enabled = true;
        this.viewType = 32;
        extras.putString("playlist_id", playlist.getPlaylistId());
        this.placeholderRes = ResourceIds.Drawables.bg_default_image_big;
    }

    /**
     * The same card for a UserPlaylist, such as a concert's playlists.
     */
    public PlaylistListItem(UserPlaylist playlist) {
        this.title = playlist.getName();
        this.subtitle3 = playlist.getUser().nickname;
        if (!TextUtils.isEmpty(playlist.coverPhoto.url)) {
            this.imageUrl = playlist.coverPhoto.getUrl(300);
        } else {
            this.imageUrl = playlist.getCoverUrl();
        }
        this.enabled = true;
        this.viewType = 32;
        extras.putString("playlist_id", playlist.getPlaylistId());
        this.placeholderRes = ResourceIds.Drawables.bg_default_image_big;
    }
}
