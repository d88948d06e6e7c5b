/*
 * Documented annotation kept at runtime for reflection; it lists field, method and parameter
 * element types through meta.Targets and carries MemberMarker.
 */
package compat.annotations;

import meta.Targets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import markers.MemberMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Targets({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@MemberMarker
public @interface MemberAnnotation {}
