package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.b0_2;
import pb.e_2;
import pb.f0_2;
import pb.s_2;

/**
 * An element-free marker; its f0_2 argument is an empty array.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2(s_2.NULL)
@e_2(types = Void.class)
@f0_2({})
public @interface NullTypeMarker {
}
