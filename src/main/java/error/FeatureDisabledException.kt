package error

/**
 * Thrown when the feature asked for is turned off.
 */
class FeatureDisabledException : Exception()
