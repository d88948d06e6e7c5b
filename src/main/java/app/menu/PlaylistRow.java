package app.menu;

import com.brivalor.feature.carmode.model.object.CarModeItem;
import com.brivalor.service.object.Playlist;

/**
 * Car-mode row holding one Playlist, stored by reference as passed.
 */
public class PlaylistRow extends CarModeItem {
    public Playlist playlist;

    public PlaylistRow(Playlist playlist) {
        this.playlist = playlist;
    }
}
