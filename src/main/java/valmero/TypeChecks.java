/*
 * Static check that returns true only for a FlexibleType whose upper bound is non-null and which
 * is not flagged definitely-not-null.
 */
package valmero;

import app.annotation3.Nullable2;

public final class TypeChecks {
    public static boolean isNullableFlexible(@Nullable2 KotlinType type) {
        // For a null or non-flexible input, this stays null and the check returns false.
        FlexibleType flexibleType = null;
        if (type instanceof FlexibleType) {
            flexibleType = (FlexibleType) type;
        }

        return (flexibleType != null && flexibleType.getUpperBound() != null && !flexibleType.isDefinitelyNotNull());
    }
}
