/*
 * Caches class names from Koin's platform tools in a shared map, so className computes each name
 * once; computeClassName always recomputes and overwrites the cached entry.
 */
package app.koin.ext

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val classNames: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

val KClass<*>.className: String
    get() = classNames.getOrElse(key = this) { this.computeClassName() }

fun KClass<*>.computeClassName(): String {
    val name: String = KoinPlatformTools.getClassName(kClass = this)
    classNames[this] = name
    return name
}
