package error

/**
 * A listen-with play failure after which the episode goes to the collection instead.
 */
class ListenWithCollectError : Exception()
