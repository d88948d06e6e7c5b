/*
 * Declares a source of auth tokens. Callers read a token directly (possibly null) or as a Task,
 * register result listeners, set string properties that may throw IOException, and read an id.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

@KeepForSdk
public interface AuthTokenSource {

    @KeepForSdk
    public interface Listener {

        @KeepForSdk
        void onResult(String s);
    }

    @KeepForSdk
    void addListener(Listener listener);

    @KeepForSdk
    void setProperty(@NonNull String key, @NonNull String value) throws IOException;

    @Nullable
    @KeepForSdk
    String getAuthToken();

    @NonNull
    @KeepForSdk
    Task<String> getAuthTokenTask();

    @KeepForSdk
    String getId();

}
