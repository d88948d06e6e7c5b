/*
 * Lists the four invocation kinds accepted by callsInPlace; UNKNOWN is the kind used when none is
 * given.
 */
package app.contracts;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@ContractMarker
@SinceKotlin(version = "1.3")
@kotlin.internal.b_2
public enum InvocationKind {
    @kotlin.internal.b_2
    AT_MOST_ONCE,
    @kotlin.internal.b_2
    AT_LEAST_ONCE,
    @kotlin.internal.b_2
    EXACTLY_ONCE,
    @kotlin.internal.b_2
    UNKNOWN;

    /**
     * Built once from values() when the class loads, and the same object is returned on every
     * getEntries call.
     */
    private static final kotlin.enums.a_2 $ENTRIES = kotlin.enums.c_2.c(values());

    @NotNull
    public static kotlin.enums.a_2<InvocationKind> getEntries() {
        return $ENTRIES;
    }
}
