/*
 * Holds private inline wrappers that cast variance-projected maps to invariant types, so
 * getOrDefault and remove(key, value) become callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.map

import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
private inline fun <K, V> Map<out K, V>.getOrDefault2(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)

/**
 * Returns true only when key maps to value and that entry was removed.
 */
@SinceKotlin("1.2")
@InlineOnly
private inline fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
