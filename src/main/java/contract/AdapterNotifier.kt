package contract

/**
 * A screen that can refresh every list adapter it holds at once.
 */
interface AdapterNotifier {
    fun notifyAllAdapters()
}
