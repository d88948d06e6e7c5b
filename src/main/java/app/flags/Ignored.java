/*
 * Marker for fields, local variables and parameters. It has no members and is written to class
 * files but is not kept for runtime reflection.
 */
package app.flags;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
public @interface Ignored {
}
