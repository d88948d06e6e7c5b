package valmero;

import java.util.List;

import app.annotation3.NonNull2;

public interface ConstructorDescriptor extends MemberDescriptor, TypeParameterized {
    /**
     * Ordered list, declared non-null, possibly empty.
     */
    @NonNull2
    List<ValueParameter> getValueParameters();
}
