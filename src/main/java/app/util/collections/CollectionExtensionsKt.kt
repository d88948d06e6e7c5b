package app.util.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

// Adds the given elements, reusing this collection when it is already a LinkedHashSet.
fun <T> Collection<T>?.plusIfNotEmpty(collection: Collection<T>): Collection<T>? = when {
    // An empty argument returns the receiver unchanged, even when it is null.
    collection.isEmpty() -> this
    this == null -> collection
    // This adds to the receiver itself, so other holders of it see the new elements.
    this is LinkedHashSet<T> -> apply {
        addAll(collection)
    }
    else -> LinkedHashSet<T>(this).apply {
        addAll(collection)
    }
}

fun filterNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> = SmartList<MemberScope>().apply {
    scopes.forEach {
        // Skips nulls and the MemberScope.Empty instance, matched by reference, not equals.
        if (it != null && it !== MemberScope.Empty.INSTANCE) {
            add(it)
        }
    }
}
