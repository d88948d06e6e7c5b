/*
 * Holds only a deprecated reset method whose body does nothing.
 */
package app.viewmodel;

import kotlin.Deprecated;

public final class ViewModelStoreCompat {

    @Deprecated(message = "Replaced by ViewModelStoreOwnerProducer")
    public static void reset() {
    }

}
