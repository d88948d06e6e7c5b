/*
 * Declares a precondition: callers of the annotated method or constructor must ensure that every
 * expression in value has the MultiTypeMarker qualifier at the call.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PreconditionAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@PreconditionAnnotation(qualifier = MultiTypeMarker.class)
public @interface MethodQualifier {
    String[] value();
}
