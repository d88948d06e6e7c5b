package annotations.remote;

import d9.f_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for classes and methods.
 */
@f_2(allowedTargets = { d9.b_2.CLASS, d9.b_2.FUNCTION })
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Scope {
}
