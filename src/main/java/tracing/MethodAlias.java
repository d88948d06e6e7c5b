/*
 * Method annotation with a required String array, stored in class files but not readable through
 * reflection.
 */
package tracing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface MethodAlias {
    String[] value();
}
