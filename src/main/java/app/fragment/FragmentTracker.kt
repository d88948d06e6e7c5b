/*
 * Keeps one in-memory list of keys built from a fragment's class name and tag. Callers register a
 * fragment when it opens and unregister it when it closes, then query by fragment instance or by
 * class name.
 */
package app.fragment

import androidx.fragment.app.Fragment

object FragmentTracker {
    private const val SEPARATOR = "[=]"
    private val openFragments =  ArrayList<String>()

    @JvmStatic
    fun register(fragment: Fragment) {
        val key = stateKey(fragment)
        // The duplicate check means one unregister clears a fragment that was registered twice. A
        // null tag is joined as the text null, so untagged fragments of one class share a key.
        if (!openFragments.contains(key)) {
            openFragments.add(key)
        }
    }

    /**
     * For example, class app.A with tag x gives the key app.A[=]x.
     */
    private fun stateKey(fragment: Fragment): String = fragment::class.java.name + SEPARATOR + fragment.tag

    @JvmStatic
    fun unregister(fragment: Fragment) {
        openFragments.remove(stateKey(fragment))
    }

    private fun extractClassName(s: String): String = s.split(SEPARATOR)[0]

    private fun extractTag(s: String): String {
        val parts = s.split(SEPARATOR)
        return when (parts.size > 1) {
            true -> parts[1]
            false -> ""
        }
    }

    @JvmStatic
    fun getOpenFragments(): ArrayList<String> = ArrayList(openFragments)

    @JvmStatic
    fun isOpen(fragment: Fragment) = openFragments.contains(stateKey(fragment))

    @JvmStatic
    fun isClassOpen(className: String): Boolean {
        // Compares the text before the first separator with the fully qualified class name.
        openFragments.forEach { state ->
            if (className == extractClassName(state)){
                return true
            }
        }
        return false
    }
}
