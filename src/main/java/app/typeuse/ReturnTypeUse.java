/*
 * Qualifier directly below MetaTypeUse with no elements; ClassTypeUse declares it as its supertype
 * in the Checker Framework hierarchy.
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
@org.checkerframework.framework.qual.SubtypeOf(MetaTypeUse.class)
public @interface ReturnTypeUse {

}
