package app.fenretor

import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.storage.n_2
import kotlin.reflect.jvm.internal.impl.types.o0_2
import kotlin.reflect.jvm.internal.impl.storage.b_2

class SamWithReceiverResolverCache(
    storageManager: n_2,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolvers {
    /**
     * The storage manager is used only here to build the cache and is not kept as a field.
     */
    private val resolverCache: b_2<e_2, o0_2?> = storageManager.f()
}
