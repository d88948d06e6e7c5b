package com.brivalor.video.view;

import java.util.Locale;

/**
 * Formats the player's times, which arrive in whole seconds, for the time labels.
 */
class YouTubeWebHelper {

    /**
     * For example 75 gives "01:15" and 3675 gives "1:01:15".
     */
    String formatTime(int seconds) {
        final int hours = seconds / 3600;
        final int minutes = seconds / 60 % 60;
        final int secs = seconds % 60;

        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
