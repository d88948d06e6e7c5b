/*
 * List helpers that tolerate out-of-range indexes: sublist ends are clamped, and inserts run only
 * below size, returning whether they did.
 */
@file:JvmName("ListExtensionKt")

package com.brivalor.kt.extensions

fun <T> List<T>.subListClamped(fromIndex: Int, toIndex: Int): List<T> =
    subList(fromIndex.coerceAtLeast(0), toIndex.coerceAtMost(size))

fun <T> MutableList<T>.addIfInRange(index: Int, element: T): Boolean {
    // An index equal to size is refused, so nothing is appended at the end.
    if (index < size) {
        add(index, element)
        return true
    }
    return false
}

fun <T> MutableList<T>.addAllIfInRange(index: Int, element: Collection<T>): Boolean {
    if (index < size) {
        addAll(index, element)
        return true
    }
    return false
}
