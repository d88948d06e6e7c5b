package valmero;

import java.util.Collection;

import app.annotation3.NonNull2;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
    /**
     * Bounds come as MethodSignature values in a non-null collection.
     */
    @NonNull2
    Collection<MethodSignature> getUpperBounds();
}
