package error

/**
 * Thrown when there are no pending podcast metering records to send.
 */
class ApiMockingEntity : Exception()
