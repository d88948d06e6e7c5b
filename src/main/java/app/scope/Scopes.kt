/*
 * Holds the two scope string values, LOCAL and GLOBAL, as constants.
 */
package app.scope

/**
 * 作用域的取值
 */
class Scopes {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ScopeKind

    companion object {
        const val LOCAL = "local"
        const val GLOBAL = "global"
    }
}
