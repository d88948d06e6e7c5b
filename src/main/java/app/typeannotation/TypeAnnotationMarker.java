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

/**
 * Carries no elements. It may appear only on type uses and type parameters and stays visible to
 * reflection at runtime.
 */
@ClassRefs({MethodRef.class})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@BoundMarker
public @interface TypeAnnotationMarker {
}
