/*
 * Annotation with no elements for any type use; CLASS retention records it in bytecode without
 * exposing it to reflection.
 */
package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface RequiredTypeUse {
}
