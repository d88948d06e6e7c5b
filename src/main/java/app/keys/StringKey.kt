/*
 * Qualifier whose value and text form are the given string.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

data class StringKey(override val value: String): Qualifier {
    override fun toString(): String = value
}
