package app.typeuse;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a unit annotation: it is the given quantity annotation scaled by an SI prefix.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface SiPrefixed {
    SiPrefix prefix();

    Class<? extends Annotation> quantity();
}
