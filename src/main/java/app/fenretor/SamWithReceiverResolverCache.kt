/*
 * Declares a SAM conversion resolver that holds the given resolvers and owns one cache, built by
 * the storage manager, that maps class descriptors to nullable simple types.
 */
package app.fenretor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver

class SamWithReceiverResolverCache(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {
    /**
     * A null result can be stored as a cache value for a class.
     */
    private val resolverCache: CacheWithNullableValues<ClassDescriptor, SimpleType?> = storageManager.createCacheWithNullableValues()
}
