package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.y_2;

/**
 * Not repeatable, so at most one per method or constructor, and value is required.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@y_2(qualifier = MultiTypeMarker.class)
public @interface MethodQualifier {
    String[] value();
}
