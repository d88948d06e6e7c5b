/*
 * Declarations that expose their type parameters as an ordered, non-null list.
 */
package valmero;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterized extends DeclarationDescriptor {
    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();
}
