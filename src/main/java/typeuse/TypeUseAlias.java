package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * It has the same targets and retention as TypeUseMarker, which its SubtypeOf names directly.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(TypeUseMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAlias {}
