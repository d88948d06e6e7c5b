package com.brivalor.service.media3.command;

import android.os.Bundle;

import app.annotation3.NonNull2;

/**
 * Interface defining base media command specification
 */
public interface MediaCommandSpec {

    /**
     * Slot reservation key for the Previous command
     */
    @NonNull2
    String SEEK_TO_PREV_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV";

    /**
     * Slot reservation key for the Next command
     */
    @NonNull2
    String SEEK_TO_NEXT_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT";

    /**
     * Holds the same two key strings as the interface constants above; a change to either copy
     * must be made to both.
     */
    final class SlotReservationKeys {
        @NonNull2
        public static final String SEEK_TO_PREV_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV";

        @NonNull2
        public static final String SEEK_TO_NEXT_SLOT_KEY = "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT";

        private SlotReservationKeys() {}

        static final SlotReservationKeys INSTANCE = new SlotReservationKeys();
    }

    /**
     * Single shared instance, giving access to the keys through the interface.
     */
    @NonNull2
    SlotReservationKeys SLOT_RESERVATION_KEYS = SlotReservationKeys.INSTANCE;

    @NonNull2
    CharSequence id();

    int getCode();

    @NonNull2
    CharSequence getTitle();

    @NonNull2
    Bundle buildExtras(@NonNull2 Bundle previousExtras);
}
