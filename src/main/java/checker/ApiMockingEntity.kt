package checker

/**
 * The card-limit checker of a discover page: it decides how many cards one call asks for.
 */
interface ApiMockingEntity {
    fun hasLimit(): Boolean

    fun getLimit(): Int

    fun onLoadFailed()

    fun reset()
}
