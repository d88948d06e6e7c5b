/*
 * Annotation kept at runtime that pairs an annotation type, the quantity, with an SiPrefix that
 * defaults to one; SpecialQuantity uses it with kilo.
 */
package app.typeuse;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UnitQuantity {
    Class<? extends Annotation> quantity();
    SiPrefix prefix() default SiPrefix.one;
}
