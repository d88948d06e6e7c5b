package valmero;

import app.annotation3.NonNull2;

public interface FieldDescriptor extends MemberDescriptor {
    /**
     * Type is non-null; lateinit and var are separate flags.
     */
    boolean isLateinit();

    boolean isVar();

    @NonNull2
    KotlinType getType();
}
