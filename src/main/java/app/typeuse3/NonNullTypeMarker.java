/*
 * Checker Framework type qualifier, kept at runtime, for type uses and type parameters; @SubtypeOf
 * places it directly below TypeUseFlag in the qualifier hierarchy.
 */
package app.typeuse3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value = RetentionPolicy.RUNTIME)
@SubtypeOf({TypeUseFlag.class})
public @interface NonNullTypeMarker {
}
