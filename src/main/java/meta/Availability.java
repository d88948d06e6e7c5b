package meta;

/**
 * Result of {@link Resolver#resolve}.
 */

public enum Availability {

    /**
     * Resolver.resolve returns one of these four, and reordering them changes their ordinal
     * values.
     */
    ALWAYS,

    UNKNOWN,

    MAYBE,

    NEVER,
}
