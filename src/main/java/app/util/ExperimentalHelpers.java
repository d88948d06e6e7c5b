/*
 * Holds one empty static method carrying a SinceKotlin version annotation.
 */
package app.util;

import kotlin.SinceKotlin;

public final class ExperimentalHelpers {

    @SinceKotlin(
            version = "1.6"
    )
    public static void markExperimental() {}
}
