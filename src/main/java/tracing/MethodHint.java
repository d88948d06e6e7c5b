/*
 * Mirrors MethodAlias: methods only, a required String array, and CLASS retention that reflection
 * cannot see.
 */
package tracing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodHint {
    String[] value();
}
