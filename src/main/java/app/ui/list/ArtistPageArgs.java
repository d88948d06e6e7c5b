/*
 * Fills list-row data from an Artist. It sets the name as title, a 300 image URL from the photo
 * info, a default artist placeholder and view type 8. It also puts the artist id in extras and
 * builds a click listener from the artist, activity and event log.
 */
package app.ui.list;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.Artist;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.listener.ArtistClickListener;

public class ArtistPageArgs extends ListItemData {
    public ArtistPageArgs(BaseActivity activity, Artist artist) {
        // Delegates with a null event log.
        this(activity, artist, null);
    }

    public ArtistPageArgs(BaseActivity activity, Artist artist, KKEventLog eventLog) {
        this.title = artist.artistName;
        this.imageUrl = artist.photoInfo.getUrl(300);
        this.placeholderRes = ResourceIds.Drawables.bg_default_artist_big;
        this.viewType = 8;
        this.extras.putInt("artist_id", artist.artistId);
        this.clickListener = new ArtistClickListener(artist, activity, eventLog);
    }
}
