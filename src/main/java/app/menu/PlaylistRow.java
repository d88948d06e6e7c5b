/*
 * Car-mode list item wrapping a single CplPlaylist, stored by the constructor as passed.
 */
package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.service.object.CplPlaylist;

public class PlaylistRow extends CarModeItem {
    public CplPlaylist playlist;

    public PlaylistRow(CplPlaylist playlist) {
        this.playlist = playlist;
    }
}
