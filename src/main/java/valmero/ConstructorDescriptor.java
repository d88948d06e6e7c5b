/*
 * A member with type parameters and an ordered, non-null list of value parameters.
 */
package valmero;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ConstructorDescriptor extends MemberDescriptor, TypeParameterized {
    @NotNull
    List<ValueParameter> getValueParameters();
}
