/*
 * A classifier whose upper bounds come back as a non-null collection of MethodSignature values.
 */
package valmero;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
    @NotNull
    Collection<MethodSignature> getUpperBounds();
}
