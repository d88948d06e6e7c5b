package app.typeuse3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifier.BoundMarker;
import qualifier.ClassRefs;
import qualifier.ModifierMarker;

/**
 * Empty ClassRefs ends the chain from NullabilityTypeMarker through NonNullTypeMarker to here.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs({})
@ModifierMarker
@BoundMarker
public @interface TypeUseFlag {
}
