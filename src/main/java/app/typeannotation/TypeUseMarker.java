/*
 * Top qualifier of a second hierarchy, since its SubtypeOf list is empty, and the default where no
 * qualifier from that hierarchy is written. TypeTag and TypeLabel sit directly below it, and
 * TypeQualifier below both of them. Explicit use is limited to lower and upper bounds, and the
 * qualifier is hidden when types are printed.
 */
package app.typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@SubtypeOf({})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface TypeUseMarker {
}
