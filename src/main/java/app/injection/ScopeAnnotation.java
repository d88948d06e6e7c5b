/*
 * Marker annotation registered as a javax.inject scope, kept at runtime, with no elements.
 */
package app.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeAnnotation {
}
