/*
 * Tells whether a member of a fun interface redeclares toString, hashCode or equals from
 * java.lang.Object, judging by name and parameters.
 */
package valmero

// 透過該方法可以確認是否為複寫 java.lang.Object 中的方法例如：toString、hashCode、equals
fun MemberDescriptor.isObjectOverride(): Boolean {
    return containingClass.isFunInterface && this is FunctionDescriptor && isObjectMethod(this)
}

private fun isObjectMethod(method: FunctionDescriptor): Boolean = when (method.name.asString()) {
    "toString", "hashCode" -> method.valueParameters.isEmpty()
    "equals" -> hasObjectParameter(method)
    else -> false

}

/**
 * equals matches only with exactly one parameter whose type, cast to MethodSignature, is owned by
 * a class named java.lang.Object; any failed cast yields null, which compares false.
 */
private fun hasObjectParameter(method: FunctionDescriptor): Boolean = method.valueParameters.singleOrNull()
    ?.type
    ?.let { it as? MethodSignature }
    ?.let { it.ownerContainer as? ClassDescriptor }?.fqName?.asString() == "java.lang.Object"
