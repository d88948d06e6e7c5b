package app.typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.BoundKind;
import qualifier.BoundKinds;
import qualifier.BoundMarker;
import qualifier.ClassRefs;
import qualifier.ModifierMarker;

/**
 * A bare marker with no elements. It may be used on type uses and type parameters and is readable
 * at runtime.
 */
@ClassRefs({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@ModifierMarker
@BoundMarker
public @interface TypeUseFlag {
}
