package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Its SubtypeOf names TypeUseAlias, which in turn names TypeUseMarker.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf(TypeUseAlias.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseWith {}
