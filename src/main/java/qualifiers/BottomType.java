package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.meta.BoundMarker;
import qualifiers.meta.ClassRefs;
import qualifiers.meta.ModifierMarker;

/**
 * Like TopType, it refers to no other qualifier and carries both markers.
 */
@ModifierMarker
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@BoundMarker
@ClassRefs({})
@Documented
public @interface BottomType {
}
