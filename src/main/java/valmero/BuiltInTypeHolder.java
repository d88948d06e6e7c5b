/*
 * A KotlinType that may hold a built-in type object from the Kotlin reflection library, or null.
 */
package valmero;

import app.annotation3.Nullable2;

public interface BuiltInTypeHolder extends KotlinType {
    @Nullable2
    kotlin.reflect.jvm.internal.impl.builtins.i getType();
}
