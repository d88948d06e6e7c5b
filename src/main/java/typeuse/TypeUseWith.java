package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;

/**
 * Its f0_2 names TypeUseAlias, which in turn names TypeUseMarker.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@f0_2(TypeUseAlias.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseWith {}
