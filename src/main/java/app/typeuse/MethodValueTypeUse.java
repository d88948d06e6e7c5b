/*
 * Qualifier below NullUnmarkedTypeUse like MethodTypeUse, but carrying an SiPrefix value that
 * defaults to SiPrefix.one; retained at runtime.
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
@org.checkerframework.framework.qual.SubtypeOf(NullUnmarkedTypeUse.class)
public @interface MethodValueTypeUse {

    SiPrefix value() default SiPrefix.one;

}
