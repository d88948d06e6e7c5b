package app.keys

import org.koin.core.qualifier.Qualifier as StringValue

/**
 * As a data class, equality and hash come from value alone.
 */
data class StringKey(override val value: String): StringValue {
    override fun toString(): String = value
}
