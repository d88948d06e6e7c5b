/*
 * Type-use marker with no elements, kept at runtime, with an empty ClassRefs list and the
 * ModifierMarker and BoundMarker tags; four of the annotations here name it in their ClassRefs.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.BoundMarker;
import pb.ClassRefs;
import pb.ModifierMarker;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs({})
@ModifierMarker
@BoundMarker
public @interface MetaTypeUse {
}
