package com.brivalor.service.media3;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Opt-in marker for media3 methods, types, fields, etc. whose behavior may still change.
 *
 * @param hint the hint of the experimental note.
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
public @interface Media3ExperimentalNote { String hint(); }
