/*
 * Builds Koin qualifiers: strings become StringKey, reified types become TypeKey, and enum
 * constants become a StringKey of their lowercased toString.
 */
package app.keys

import java.util.Locale
import org.koin.core.qualifier.Qualifier

fun stringKey(name: String): StringKey = StringKey(name)

inline fun <reified T> objectTypeKey(): TypeKey = TypeKey(T::class)

/**
 * Lowercasing uses the default locale, so enum keys can differ between device locales.
 */
fun <E : Enum<E>> Enum<E>.enumKey(): Qualifier = StringKey(this.toString().lowercase(Locale.getDefault()))

fun <E : Enum<E>> enumValueKey(e: Enum<E>): Qualifier = e.enumKey()

fun nameKey(name: String): StringKey = StringKey(name)

inline fun <reified T> anyObjectKey(): TypeKey = TypeKey(T::class)

fun <E : Enum<E>> enumConstantKey(e: Enum<E>): Qualifier = e.enumKey()

fun textKey(name: String): StringKey = StringKey(name)

inline fun <reified T> objectKey(): TypeKey = TypeKey(T::class)
