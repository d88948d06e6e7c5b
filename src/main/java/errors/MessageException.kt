package errors

/**
 *  Error stub with message parameter.
 */
class MessageException(message: String) : Throwable(message)
