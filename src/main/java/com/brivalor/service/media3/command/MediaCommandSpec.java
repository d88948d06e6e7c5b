/*
 * Describes a media command by id, integer code and title, and lets it add its entries to an
 * extras Bundle. The slot-reservation keys are both interface constants and fields of
 * SlotReservationKeys, with equal values.
 */
package com.brivalor.service.media3.command;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Interface defining base media command specification
 */
public interface MediaCommandSpec {

    /**
     * Slot reservation key for the Previous command
     */
    @NotNull
    String SEEK_TO_PREV_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV";

    /**
     * Slot reservation key for the Next command
     */
    @NotNull
    String SEEK_TO_NEXT_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT";

    final class SlotReservationKeys {
        @NotNull
        public static final String SEEK_TO_PREV_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV";

        @NotNull
        public static final String SEEK_TO_NEXT_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT";

        private SlotReservationKeys() {}

        static final SlotReservationKeys INSTANCE = new SlotReservationKeys();
    }

    @NotNull
    SlotReservationKeys SLOT_RESERVATION_KEYS = SlotReservationKeys.INSTANCE;

    @NotNull
    CharSequence id();

    int getCode();

    @NotNull
    CharSequence getTitle();

    /**
     * Given the earlier extras, returns the Bundle to use; each implementation decides whether to
     * change the one passed in or build a new one.
     */
    @NotNull
    Bundle buildExtras(@NotNull Bundle previousExtras);
}
