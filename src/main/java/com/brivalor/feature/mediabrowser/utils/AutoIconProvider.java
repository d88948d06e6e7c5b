/*
 * Maps player and preference state to drawable resource ids for the car media-browser action
 * icons, all reached through the single INSTANCE. The shuffle icon depends on player preferences.
 * The favorite and repeat icons query the player from BRIVALORService and fall back to a default
 * icon when there is no player or no track. The forward, rewind, also-listened, background and
 * stop icons are fixed.
 */
package com.brivalor.feature.mediabrowser.utils;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.object.Track;
import com.brivalor.service.preferences.PreferenceManager2;

import org.jetbrains.annotations.NotNull;

public final class AutoIconProvider {

    private AutoIconProvider() {}

    @NotNull
    public static final AutoIconProvider INSTANCE = new AutoIconProvider();

    /**
     * A true isRandom gives the random icon; false gives the progress icon.
     */
    public final int getShuffleIcon() {
        return PreferenceManager2.getPlayerPreferences().isRandom() ? ResourceIds.Drawables.ic_auto_random_32
                : ResourceIds.Drawables.ic_auto_progress_32;
    }

    public final int getAlsoListenedIcon() {
        return ResourceIds.Drawables.ic_auto_nowplaying_also_listened_32;
    }

    /**
     * Only a current track marked favorite gives the favorite_disable icon. No player, no current
     * track, or a non-favorite track gives favorite_enable.
     */
    public final int getFavoriteIcon() {
        KKPlayerMiddle kkPlayerMiddle = BRIVALORService.Companion.getPlayer();
        Track currentTrack =
                kkPlayerMiddle != null ? kkPlayerMiddle.getCurrentTrack() : null;

        return currentTrack != null && currentTrack.isFavorite() ? ResourceIds.Drawables.ic_auto_favorite_disable_32
                : ResourceIds.Drawables.ic_auto_favorite_enable_32;
    }

    public final int getForwardIcon() {
        return ResourceIds.Drawables.ic_auto_goforward15_32;
    }

    public final int getBackgroundIcon() {
        return ResourceIds.Drawables.bg_transparent;
    }

    /**
     * A repeat mode of 2 gives the playlist-loop icon and 1 gives the single-song icon. Null (no
     * player) or any other value gives the play-once icon. For example, 1 fails the first test (1
     * != 2) and then passes the inner one, giving the single-song icon.
     */
    public final int getRepeatIcon() {
        KKPlayerMiddle kkPlayerMiddle = BRIVALORService.Companion.getPlayer();
        Integer repeatMode =
                kkPlayerMiddle != null ? kkPlayerMiddle.getRepeatMode() : null;
        if (repeatMode == null || repeatMode != 2) {
            return repeatMode == null || repeatMode != 1 ? ResourceIds.Drawables.ic_auto_play_playlist_once_32
                    : ResourceIds.Drawables.ic_auto_play_single_song_32;
        } else {
            return ResourceIds.Drawables.ic_auto_play_playlist_loop_32;
        }
    }

    public final int getRewindIcon() {
        return ResourceIds.Drawables.ic_auto_gobackward15_32;
    }

    public final int getStopIcon() {
        return ResourceIds.Drawables.ic_stop_32_gray;
    }

}
