package com.brivalor.service.media3.command;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

import app.annotation3.NonNull2;
import app.annotation3.Nullable2;

/**
 * Defined set of the commands available for the player
 */
public interface PlayerCommands {

    /**
     * Every key uses the "brivalor.media3." prefix and is repeated in PlayerCommandKeys below, so an
     * edit here must be mirrored there. The four query keys in this group have no matching method
     * in this interface.
     */
    @NonNull2
    String GET_METADATA = "brivalor.media3.get_metadata";
    @NonNull2
    String GET_CURRENT_MEDIA_ITEM = "brivalor.media3.get_current_media_item";
    @NonNull2
    String GET_TIMELINE = "brivalor.media3.get_timeline";
    @NonNull2
    String SET_MEDIA_ITEMS = "brivalor.media3.set_media_items";

    /**
     * Command playback toggling
     */
    @NonNull2
    String PLAY = "brivalor.media3.play";
    @NonNull2
    String PAUSE = "brivalor.media3.pause";
    @NonNull2
    String STOP = "brivalor.media3.stop";

    /**
     * Commands associated to seeking and switching to a different item
     */
    @NonNull2
    String SEEK_POSITION = "brivalor.media3.seek_position";
    /**
     * SEEK_TO_PREV and SEEK_TO_NEXT pair with seekToPrevious and seekToNext; the slot reservation
     * keys in MediaCommandSpec use the same names.
     */
    @NonNull2
    String SEEK_TO_PREV = "brivalor.media3.seek_to_prev";
    @NonNull2
    String SEEK_TO_NEXT = "brivalor.media3.seek_to_next";
    @NonNull2
    String SEEK_FORWARD = "brivalor.media3.seek_forward";
    @NonNull2
    String SEEK_REWIND = "brivalor.media3.seek_rewind";
    @NonNull2
    String PLAY_AT_INDEX = "brivalor.media3.play_at_index";

    /**
     * Commands associated to playlist mode
     */
    @NonNull2
    String FAVORITE = "brivalor.media3.favorite";
    @NonNull2
    String SWITCH_TO_NEXT_REPEAT_MODE = "brivalor.media3.switch_to_next_repeat_mode";
    @NonNull2
    String SWITCH_SHUFFLE_MODE = "brivalor.media3.switch_shuffle_mode";

    /**
     * Player releasing command
     */
    @NonNull2
    String RELEASE = "brivalor.media3.release";

    /**
     * Repeats every command string above as public static fields. Each value must stay identical
     * to its interface constant, since either form may be used as the key for the same command.
     */
    final class PlayerCommandKeys {
        @NonNull2
        public static final String PLAY                     = "brivalor.media3.play";

        @NonNull2
        public static final String PAUSE                    = "brivalor.media3.pause";

        @NonNull2
        public static final String SEEK_TO_PREV             = "brivalor.media3.seek_to_prev";

        @NonNull2
        public static final String SEEK_TO_NEXT             = "brivalor.media3.seek_to_next";

        @NonNull2
        public static final String SEEK_POSITION            = "brivalor.media3.seek_position";

        @NonNull2
        public static final String SEEK_FORWARD             = "brivalor.media3.seek_forward";

        @NonNull2
        public static final String SEEK_REWIND              = "brivalor.media3.seek_rewind";

        @NonNull2
        public static final String PLAY_AT_INDEX            = "brivalor.media3.play_at_index";

        @NonNull2
        public static final String STOP                     = "brivalor.media3.stop";

        @NonNull2
        public static final String FAVORITE                 = "brivalor.media3.favorite";

        @NonNull2
        public static final String SWITCH_TO_NEXT_REPEAT_MODE = "brivalor.media3.switch_to_next_repeat_mode";

        @NonNull2
        public static final String SWITCH_SHUFFLE_MODE      = "brivalor.media3.switch_shuffle_mode";

        @NonNull2
        public static final String GET_TIMELINE             = "brivalor.media3.get_timeline";

        @NonNull2
        public static final String GET_CURRENT_MEDIA_ITEM   = "brivalor.media3.get_current_media_item";

        @NonNull2
        public static final String GET_METADATA             = "brivalor.media3.get_metadata";

        @NonNull2
        public static final String RELEASE                  = "brivalor.media3.release";

        @NonNull2
        public static final String SET_MEDIA_ITEMS          = "brivalor.media3.set_media_items";

        /**
         * Private constructor, so INSTANCE is the only object of this class.
         */
        private PlayerCommandKeys() {}

        /**
         * Package-private; code outside this package reaches the keys through KEYS.
         */
        static final PlayerCommandKeys INSTANCE = new PlayerCommandKeys();
    }

    /**
     * Single shared instance of the key holder, reachable from any implementation or caller.
     */
    @NonNull2
    PlayerCommandKeys KEYS = PlayerCommandKeys.INSTANCE;

    /**
     * Enumerates the available commands
     *
     * @return the keys of the available commands
     */
    @NonNull2
    Set<String> getAvailableCommands();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> play();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> pause();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> stop();

    /**
     * @param positionMs the desired position for the playback
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> seekTo(long positionMs);

    /**
     * @param playWhenReady Sets whether the playback should proceed when ready
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> setPlayWhenReady(boolean playWhenReady);

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> seekToPrevious();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> seekToNext();

    /**
     * @param customLayout the custom layout configuration
     * @return MediaCommandSpec
     */
    @Nullable2
    MediaCommandSpec setCustomLayout(@NonNull2 CharSequence customLayout);

    /**
     * @param mediaItemIndex the index of the desired element in the playlist
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> playAtIndex(int mediaItemIndex);

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> favorite();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> switchRepeatMode();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> switchShuffleMode();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> seekForward();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> rewind();

    /**
     * @return the result of the command
     */
    @NonNull2
    ListenableFuture<?> release();
}
