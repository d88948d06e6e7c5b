/*
 * Exposes only a deprecated clear() whose body is empty, so calling it does nothing.
 */
package app.koin;

import kotlin.Deprecated;

public final class KoinContextHolder {
    @Deprecated(message = "KoinContextHandler is deprecated. Now use GlobalContext")
    public static void clear() {
    }
}
