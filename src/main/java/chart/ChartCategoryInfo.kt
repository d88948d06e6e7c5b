package chart

/**
 * The fan badge setting: whether badges are shown on the profile.
 */
data class ChartCategoryInfo(val isEnabled: Boolean)
