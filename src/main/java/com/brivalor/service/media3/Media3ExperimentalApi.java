package com.brivalor.service.media3;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.AllowedTargets;
import meta.RetentionScope;
import meta.ScopedRetention;
import meta.TargetKind;

/**
 * Opt-in marker for experimental media3 API.
 */

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@AllowedTargets(
    allowedTargets = {
        TargetKind.CLASS,
        TargetKind.TYPEALIAS,
        TargetKind.FUNCTION,
        TargetKind.PROPERTY,
        TargetKind.FIELD,
        TargetKind.CONSTRUCTOR
    }
)
@ScopedRetention(RetentionScope.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Media3ExperimentalApi { }
