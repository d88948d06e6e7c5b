package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;
import pb.t_2;

/**
 * Type uses only, unlike siblings that also allow type parameters.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
@f0_2(NullTypeMarker.class)
@t_2(MultiTypeMarker.class)
public @interface TypeUseMarker {
}
