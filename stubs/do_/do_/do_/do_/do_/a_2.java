// Stands in for the entry point of the obfuscated measurement library the ad SDK bundles (served
// by no registry here): a activates it for the application, b tells whether it has been activated.
package do_.do_.do_.do_.do_;

import android.content.Context;

public final class a_2 {
    private static volatile boolean active;

    private a_2() {
    }

    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean b() {
        return active;
    }
}
