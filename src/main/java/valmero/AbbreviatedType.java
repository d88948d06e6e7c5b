package valmero;

import app.annotation3.NonNull2;

public interface AbbreviatedType extends KotlinType {
    /**
     * Expanded form is non-null and itself a KotlinType.
     */
    @NonNull2
    KotlinType getExpandedType();
}
