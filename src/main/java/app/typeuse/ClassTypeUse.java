package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bare use of this annotation leaves value at SiPrefix.one.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@pb.f0_2(ReturnTypeUse.class)
public @interface ClassTypeUse {

    SiPrefix value() default SiPrefix.one;

}
