/*
 * Type-use marker with no elements, kept at runtime and with an empty ClassRefs list. Its
 * meta-annotations record BoundKind.LOWER_BOUND as its marker kind and list both the explicit
 * lower and the explicit upper bound kinds.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.BoundKind;
import pb.BoundKindMarker;
import pb.BoundKinds;
import pb.ClassRefs;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@BoundKindMarker(BoundKind.LOWER_BOUND)
@ClassRefs({})
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
public @interface ExplicitBoundTypeUse {
}
