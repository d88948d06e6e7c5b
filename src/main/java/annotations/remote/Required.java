package annotations.remote;

import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the annotated method as required, {@code true} by default.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Required {
    boolean isRequired() default true;
}
