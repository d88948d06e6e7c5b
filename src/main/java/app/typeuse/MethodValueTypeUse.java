package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If no argument is written, value falls back to SiPrefix.one.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@pb.f0_2(NullUnmarkedTypeUse.class)
public @interface MethodValueTypeUse {

    SiPrefix value() default SiPrefix.one;

}
