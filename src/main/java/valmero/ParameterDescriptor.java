/*
 * A member with a non-null type and a vararg flag.
 */
package valmero;

import org.jetbrains.annotations.NotNull;

public interface ParameterDescriptor extends MemberDescriptor {
    @NotNull
    KotlinType getType();

    boolean isVararg();
}
