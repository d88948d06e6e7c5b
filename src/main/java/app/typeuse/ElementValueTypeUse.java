/*
 * Qualifier under ElementTypeUse carrying an SiPrefix value, which is SiPrefix.one unless given;
 * kept at runtime for type uses and type parameters.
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
@org.checkerframework.framework.qual.SubtypeOf(ElementTypeUse.class)
public @interface ElementValueTypeUse {

    SiPrefix value() default SiPrefix.one;

}
