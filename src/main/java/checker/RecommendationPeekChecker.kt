package checker

/**
 * For the recommendation tab (page type 200): the page loads its first chunk on its own, and
 * every further load goes back to the page's listener.
 */
class RecommendationPeekChecker : PeekChecker(maxCalls = 1)
