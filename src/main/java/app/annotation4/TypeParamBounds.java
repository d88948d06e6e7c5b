package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;
import pb.g0_2;
import pb.i0_2;
import pb.q_2;

/**
 * An element-free marker for type uses and type parameters, retained at runtime.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2(TypeTag.class)
@g0_2({i0_2.EXPLICIT_LOWER_BOUND, i0_2.EXPLICIT_UPPER_BOUND})
@q_2
public @interface TypeParamBounds {
}
