/*
 * Loads a value of type T and reports it as a Result through a non-null callback.
 */
package app.loader;

import androidx.annotation.NonNull;

import app.annotation.MethodMarker;

public interface Loader<T> {
    void load(@NonNull Callback<T> callback);

    interface Callback<T> {
        @MethodMarker
        void onResult(Result<T> result);
    }
}
