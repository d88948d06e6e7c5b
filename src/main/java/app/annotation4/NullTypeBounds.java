package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.b0_2;
import pb.e_2;
import pb.f0_2;
import pb.h_2;
import pb.i0_2;
import pb.q_2;
import pb.s_2;

/**
 * Element-free; it shares NullTypeMarker's annotations but adds LOWER_BOUND, h_2 and q_2.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2(s_2.NULL)
@e_2(types = Void.class, value = i0_2.LOWER_BOUND)
@f0_2({})
@h_2
@q_2
public @interface NullTypeBounds {
}
