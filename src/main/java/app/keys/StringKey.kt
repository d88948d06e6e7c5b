package app.keys

/**
 * As a data class, equality and hash come from value alone.
 */
data class StringKey(override val value: String): StringValue {
    override fun toString(): String = value
}
