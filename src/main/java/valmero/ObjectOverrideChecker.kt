package valmero

import kotlin.collections.u_2
import valmero.g_2
import valmero.j_2
import valmero.q_2
import valmero.r_2

// 透過該方法可以確認是否為複寫 java.lang.Object 中的方法例如：toString、hashCode、equals
fun q_2.isObjectOverride(): Boolean {
    return L().G() && this is r_2 && isObjectMethod(this)
}

/**
 * toString and hashCode count only when they take no parameters, equals only through its parameter
 * check, and any other name never counts.
 */
private fun isObjectMethod(method: r_2): Boolean = when (method.name.b()) {
    "toString", "hashCode" -> method.i().isEmpty()
    "equals" -> hasObjectParameter(method)
    else -> false

}

/**
 * Any null along this chain makes the comparison false, so an equals whose parameter type cannot
 * be resolved is not treated as an override.
 */
private fun hasObjectParameter(method: r_2): Boolean = u_2.k5(method.i())
    ?.type
    ?.let { it as? j_2 }
    ?.let { it.c() as? g_2 }?.g()?.b() == "java.lang.Object"
