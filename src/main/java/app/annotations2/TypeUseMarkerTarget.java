package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;
import pb.h_2;

/**
 * Same retention and targets as TypeUseMarker, which names this class in its pb.w_2
 * meta-annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2({})
@h_2
public @interface TypeUseMarkerTarget {

}
