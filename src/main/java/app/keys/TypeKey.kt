/*
 * Qualifier naming a Kotlin class by its className, and comparing and hashing by that name alone.
 */
package app.keys

import app.koin.ext.className
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

class TypeKey(val type: KClass<*>): Qualifier {
    /**
     * Computed once at construction and reused by value, equals and hashCode.
     */
    private val key = type.className
    override val value: String
        get() = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TypeKey::class != other::class) return false
        other as TypeKey
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        return "q:'${value}'"
    }
}
