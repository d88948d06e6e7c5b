package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.f0_2;
import pb.h_2;

/**
 * It is usable on type uses and type parameters, and RUNTIME retention keeps it visible to
 * reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@f0_2({})
@h_2
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {
}
