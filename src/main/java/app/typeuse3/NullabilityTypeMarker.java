package app.typeuse3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.BoundKind;
import qualifier.BoundKinds;
import qualifier.ClassRefs;
import qualifier.DefaultBound;

/**
 * Runtime type-use marker with LOWER_BOUND as default; ClassRefs points to NonNullTypeMarker,
 * which points on to TypeUseFlag.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@DefaultBound(BoundKind.LOWER_BOUND)
@ClassRefs({NonNullTypeMarker.class})
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
public @interface NullabilityTypeMarker {
}
