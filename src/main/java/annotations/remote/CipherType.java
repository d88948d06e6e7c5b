/*
 * Method annotation kept at run time that holds an int cipher type; both the Java and the Kotlin
 * targets allow only methods.
 */
package annotations.remote;

import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Cipher type of the annotated method.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FUNCTION)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CipherType {
    /**
     * It has no default, so every use must supply a value.
     */
    int cipherType();
}
