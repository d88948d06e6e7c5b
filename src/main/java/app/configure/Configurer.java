/*
 * Declares a single callback that receives a non-null Configuration of any type.
 */
package app.configure;

import androidx.annotation.NonNull;

public interface Configurer {
    void configure(@NonNull Configuration<?> configuration);
}
