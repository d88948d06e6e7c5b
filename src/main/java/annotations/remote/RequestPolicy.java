/*
 * Method annotation kept at run time that records a ParameterPlacement, readable through
 * reflection; both the Java and the Kotlin targets allow only methods.
 */
package annotations.remote;

import com.brivalor.repository.remote.util.ParameterPlacement;

import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Policy of the annotated method, {@code QUERY_PARAMETER} by default.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPolicy {
    /**
     * Uses that leave policy out report QUERY_PARAMETER, so changing this default changes every
     * such use.
     */
    ParameterPlacement policy() default ParameterPlacement.QUERY_PARAMETER;
}
