package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.b0_2;
import pb.e_2;
import pb.f0_2;
import pb.i0_2;
import pb.s_2;

/**
 * Kept at runtime and allowed on type uses and type parameters; its meta-annotations refer to
 * TypeUseMarkerTarget.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@b0_2(s_2.STRING)
@e_2(i0_2.LOWER_BOUND)
@f0_2(TypeUseMarkerTarget.class)
public @interface TypeUseMarkerOptions {

}
