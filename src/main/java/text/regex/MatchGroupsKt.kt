package text.regex

/**
 * Returns the group with the given [name] from this match.
 *
 * Throws [UnsupportedOperationException] when this collection does not support retrieving groups by name.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? =
        (this as? MatchNamedGroupCollection)?.get(name)
                ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
