package app.koin2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.KoinApplication;

public final class KoinAppKt {

    /**
     * Builds a KoinApplication, runs the optional block on it, then creates the eager instances; a null block just
     * skips configuration.
     */
    @NotNull
    public static KoinApplication createKoinApp(@Nullable Function1<? super KoinApplication, Unit> block) {
        KoinApplication koinApplication = KoinApplication.Companion.init();
        // The block must run before createEagerInstances(), so its settings are in place by then.
        if (block != null) block.invoke(koinApplication);
        koinApplication.createEagerInstances();
        return koinApplication;
    }

    /**
     * Variant with default arguments: {@code block} is treated as absent when bit 0 of {@code i} is set.
     *
     * @param block - extra configuration (optional)
     * @return KoinApplication instance
     */
    public static KoinApplication createKoinApp$default(Function1 block, int i, Object obj) {
        if ((i & 1) != 0) {
            block = null;
        }
        return createKoinApp(block);
    }
}
