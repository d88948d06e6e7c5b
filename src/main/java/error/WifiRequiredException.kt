package error

/**
 * Thrown when Wi-Fi is required but the device is not on Wi-Fi.
 */
class WifiRequiredException : Exception()
