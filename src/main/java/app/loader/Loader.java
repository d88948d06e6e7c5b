package app.loader;

import androidx.annotation.NonNull;

import app.annotation.ApiMockingEntity;

/**
 * Delivers its outcome only through the non-null callback's onResult.
 */
public interface Loader<T> {
    void load(@NonNull Callback<T> callback);

    interface Callback<T> {
        @ApiMockingEntity
        void onResult(Result<T> result);
    }
}
