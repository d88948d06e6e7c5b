/*
 * Declares media lookups as Flows: media info by id, songs by id list and type, a playback ticket
 * wrapped in Result2, and lyrics. DefaultImpls holds the bridges Kotlin generates for default
 * arguments, where a bit mask marks the arguments the caller left out and each bridge fills those
 * in before calling the interface method. The constants exist both on the interface and in
 * Companion with equal values.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;
import app.media.AlternativeSong;
import app.media.Song2Result;
import app.media.Ticket;
import app.result.Result2;
import com.brivalor.service.object.Lyrics;
import com.brivalor.service.object.Track;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface MediaRepository {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_NONE = 0;

    @NotNull
    public static final Companion CompanionObject = Companion.INSTANCE;
    public static final float VOLUME_OFFSET_DB = -13.0f;

    public static final class Companion {
        public static final int MODE_DEFAULT = 1;
        public static final int MODE_NONE = 0;

        public static final float VOLUME_OFFSET_DB = -13.0f;
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }

    public static final class DefaultImpls {
        /**
         * Mask bit 2 means type was omitted, so it becomes the empty string; id has no default. A
         * non-null handler throws at once.
         */
        public static Flow getLyrics$default(MediaRepository mediaRepository, String id, String type, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLyrics");
            }
            if ((mask & 2) != 0) {
                type = "";
            }
            return mediaRepository.getLyrics(id, type);
        }

        /**
         * Mask bit 4 resets position to 0, bit 8 makes force false and bit 16 makes quality null.
         * For example, mask 12 calls getTicket(id, track, 0, false, quality). A non-null handler
         * throws.
         */
        public static Flow getTicket$default(MediaRepository mediaRepository, String id, Track track, long position, boolean force, Integer quality, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTicket");
            }
            if ((mask & 4) != 0) {
                position = 0;
            }
            return mediaRepository.getTicket(id, track, position, (mask & 8) != 0 ? false : force, (mask & 16) != 0 ? null : quality);
        }
    }

    @NotNull
    Flow<AlternativeSong> getMediaInfo(@NotNull String id);

    @NotNull
    Flow<Song2Result> getSongsByIds(@NotNull List<String> ids, int type);

    @NotNull
    Flow<Result2<Ticket>> getTicket(@NotNull String id, @NotNull Track track, long position, boolean force, @Nullable2 Integer quality);

    @NotNull
    Flow<Lyrics> getLyrics(@NotNull String id, @NotNull String type);
}
