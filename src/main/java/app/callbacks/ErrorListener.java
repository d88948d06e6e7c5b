/*
 * Callback interface with two hooks: one takes a non-null error message, the other signals
 * completion.
 */
package app.callbacks;

import org.jetbrains.annotations.NotNull;

public interface ErrorListener {
    void onError(@NotNull String errorMessage);

    void onComplete();
}
