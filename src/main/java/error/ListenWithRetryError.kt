package error

/**
 * A listen-with play failure after which the same play request is offered again.
 */
class ListenWithRetryError : Exception()
