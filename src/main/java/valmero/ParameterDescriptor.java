package valmero;

import app.annotation3.NonNull2;

public interface ParameterDescriptor extends MemberDescriptor {
    @NonNull2
    KotlinType getType();

    /**
     * Vararg flag; the declared type is non-null.
     */
    boolean isVararg();
}
