/*
 * A KotlinType with an optional upper bound and a definitely-not-null flag; TypeChecks reads both.
 */
package valmero;

import app.annotation3.Nullable2;

public interface FlexibleType extends KotlinType {
    boolean isDefinitelyNotNull();

    @Nullable2
    KotlinType getUpperBound();
}
