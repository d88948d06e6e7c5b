/*
 * Callbacks for progress values, counts, messages and titles; both String arguments are marked
 * @NotNull.
 */
package app.playback.events;

import org.jetbrains.annotations.NotNull;

public interface ErrorListener {

    void onProgress(
            int value
    );

    void onCountUpdated(
            int count
    );

    void onMessage(
            @NotNull String message
    );

    void onTitleChanged(
            @NotNull String title
    );
}
