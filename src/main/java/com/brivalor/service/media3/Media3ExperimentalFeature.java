/*
 * Opt-in marker for Java and Kotlin that carries a hint string. Using a marked element without
 * opting in gives a warning rather than an error. The annotation is kept in class files but is not
 * visible at runtime.
 */
package com.brivalor.service.media3;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Opt-in marker for experimental media3 features.
 *
 * @param hint the hint of the experimental feature.
 */

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@kotlin.annotation.Target(
        allowedTargets = {
                AnnotationTarget.CLASS,
                AnnotationTarget.TYPEALIAS,
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY,
                AnnotationTarget.FIELD,
                AnnotationTarget.CONSTRUCTOR
        }
)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Media3ExperimentalFeature {
    // Has no default, so every use must supply a hint.
    String hint();
}
