package app.koin.ext

import kotlin.reflect.KClass
import platform.AppDispatchers

private val classNames: MutableMap<KClass<*>, String> = AppDispatchers.createMap()

/**
 * getOrElse does not store anything itself, but computeClassName writes the result, so only the
 * first lookup computes it.
 */
val KClass<*>.className: String
    get() = classNames.getOrElse(key = this) { this.computeClassName() }

fun KClass<*>.computeClassName(): String {
    val name: String = AppDispatchers.computePackageAgnosticClassName(kClass = this)
    classNames[this] = name
    return name
}
