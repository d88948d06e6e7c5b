/*
 * Declares a qualifier just below NullTypeBounds that is parameterized by Java expression strings;
 * the postcondition annotations fill value through their map elements.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.JavaExpression;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(NullTypeBounds.class)
public @interface TypeTag {
    @JavaExpression
    String[] value();
}
