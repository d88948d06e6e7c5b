/*
 * Runtime-retained annotation marked with kotlin.DslMarker, restricting implicit outer receivers
 * inside nested scopes that carry it.
 */
package com.skydoves.balloon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@kotlin.DslMarker
public @interface q0_2 {
}
