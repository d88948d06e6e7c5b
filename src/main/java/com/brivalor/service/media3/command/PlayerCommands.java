package com.brivalor.service.media3.command;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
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
    @NotNull
    String GET_METADATA = "brivalor.media3.get_metadata";
    @NotNull
    String GET_CURRENT_MEDIA_ITEM = "brivalor.media3.get_current_media_item";
    @NotNull
    String GET_TIMELINE = "brivalor.media3.get_timeline";
    @NotNull
    String SET_MEDIA_ITEMS = "brivalor.media3.set_media_items";

    /**
     * Command playback toggling
     */
    @NotNull
    String PLAY = "brivalor.media3.play";
    @NotNull
    String PAUSE = "brivalor.media3.pause";
    @NotNull
    String STOP = "brivalor.media3.stop";

    /**
     * Commands associated to seeking and switching to a different item
     */
    @NotNull
    String SEEK_POSITION = "brivalor.media3.seek_position";
    /**
     * SEEK_TO_PREV and SEEK_TO_NEXT pair with seekToPrevious and seekToNext; the slot reservation
     * keys in MediaCommandSpec use the same names.
     */
    @NotNull
    String SEEK_TO_PREV = "brivalor.media3.seek_to_prev";
    @NotNull
    String SEEK_TO_NEXT = "brivalor.media3.seek_to_next";
    @NotNull
    String SEEK_FORWARD = "brivalor.media3.seek_forward";
    @NotNull
    String SEEK_REWIND = "brivalor.media3.seek_rewind";
    @NotNull
    String PLAY_AT_INDEX = "brivalor.media3.play_at_index";

    /**
     * Commands associated to playlist mode
     */
    @NotNull
    String FAVORITE = "brivalor.media3.favorite";
    @NotNull
    String SWITCH_TO_NEXT_REPEAT_MODE = "brivalor.media3.switch_to_next_repeat_mode";
    @NotNull
    String SWITCH_SHUFFLE_MODE = "brivalor.media3.switch_shuffle_mode";

    /**
     * Player releasing command
     */
    @NotNull
    String RELEASE = "brivalor.media3.release";

    /**
     * Repeats every command string above as public static fields. Each value must stay identical
     * to its interface constant, since either form may be used as the key for the same command.
     */
    final class PlayerCommandKeys {
        @NotNull
        public static final String PLAY                     = "brivalor.media3.play";

        @NotNull
        public static final String PAUSE                    = "brivalor.media3.pause";

        @NotNull
        public static final String SEEK_TO_PREV             = "brivalor.media3.seek_to_prev";

        @NotNull
        public static final String SEEK_TO_NEXT             = "brivalor.media3.seek_to_next";

        @NotNull
        public static final String SEEK_POSITION            = "brivalor.media3.seek_position";

        @NotNull
        public static final String SEEK_FORWARD             = "brivalor.media3.seek_forward";

        @NotNull
        public static final String SEEK_REWIND              = "brivalor.media3.seek_rewind";

        @NotNull
        public static final String PLAY_AT_INDEX            = "brivalor.media3.play_at_index";

        @NotNull
        public static final String STOP                     = "brivalor.media3.stop";

        @NotNull
        public static final String FAVORITE                 = "brivalor.media3.favorite";

        @NotNull
        public static final String SWITCH_TO_NEXT_REPEAT_MODE = "brivalor.media3.switch_to_next_repeat_mode";

        @NotNull
        public static final String SWITCH_SHUFFLE_MODE      = "brivalor.media3.switch_shuffle_mode";

        @NotNull
        public static final String GET_TIMELINE             = "brivalor.media3.get_timeline";

        @NotNull
        public static final String GET_CURRENT_MEDIA_ITEM   = "brivalor.media3.get_current_media_item";

        @NotNull
        public static final String GET_METADATA             = "brivalor.media3.get_metadata";

        @NotNull
        public static final String RELEASE                  = "brivalor.media3.release";

        @NotNull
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
    @NotNull
    PlayerCommandKeys KEYS = PlayerCommandKeys.INSTANCE;

    /**
     * Enumerates the available commands
     *
     * @return the keys of the available commands
     */
    @NotNull
    Set<String> getAvailableCommands();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> play();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> pause();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> stop();

    /**
     * @param positionMs the desired position for the playback
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> seekTo(long positionMs);

    /**
     * @param playWhenReady Sets whether the playback should proceed when ready
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> setPlayWhenReady(boolean playWhenReady);

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> seekToPrevious();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> seekToNext();

    /**
     * @param customLayout the custom layout configuration
     * @return MediaCommandSpec
     */
    @Nullable2
    MediaCommandSpec setCustomLayout(@NotNull CharSequence customLayout);

    /**
     * @param mediaItemIndex the index of the desired element in the playlist
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> playAtIndex(int mediaItemIndex);

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> favorite();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> switchRepeatMode();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> switchShuffleMode();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> seekForward();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> rewind();

    /**
     * @return the result of the command
     */
    @NotNull
    ListenableFuture<?> release();
}
