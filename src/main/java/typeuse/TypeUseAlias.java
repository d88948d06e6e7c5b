package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;

/**
 * It has the same targets and retention as TypeUseMarker, which its f0_2 names directly.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@f0_2(TypeUseMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAlias {}
