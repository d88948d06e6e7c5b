package checker

/**
 * For a highlighted capsule: the page shows one chunk as a peek, and every further load goes back
 * to the page's listener.
 */
class HighlightPeekChecker : PeekChecker(maxCalls = 1)
