package valmero;

import java.util.List;

import app.annotation3.NonNull2;

public interface TypeParameterized extends DeclarationDescriptor {
    /**
     * Ordered list, declared non-null, possibly empty.
     */
    @NonNull2
    List<TypeParameterDescriptor> getTypeParameters();
}
