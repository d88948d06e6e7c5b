/*
 * Checker Framework type qualifier with no elements for type uses and type parameters; the empty
 * @SubtypeOf list makes it the top of its qualifier hierarchy.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@SubtypeOf({})
public @interface RepeatableContainer {

}
