/*
 * Annotation kept at runtime whose single required element is a Class object that reflection can
 * read.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeValue {
	Class<?> value();
}
