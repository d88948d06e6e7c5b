/*
 * Interface for recording a name lookup at a file position within a named scope of a given kind.
 * Disabled reports itself as off and ignores every recordLookup call.
 */
package lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface LookupTracker  {
    fun isEnabled(): Boolean
    fun recordLookup(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    object Disabled : LookupTracker {
        override fun isEnabled() = false
        override fun recordLookup(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
        }
    }
}
