/*
 * Runtime-retained qualifier for type uses and type parameters, placed directly below ParamTypeUse
 * in the Checker Framework hierarchy; value defaults to SiPrefix.one when omitted.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@org.checkerframework.framework.qual.SubtypeOf(ParamTypeUse.class)
public @interface ArgumentTypeUse {

    SiPrefix value() default SiPrefix.one;

}
