/*
 * Declares a qualifier below NullTypeMarker that is allowed only on type uses, and
 * MonotonicQualifier marks it as monotonic toward MultiTypeMarker.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.MonotonicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
@SubtypeOf(NullTypeMarker.class)
@MonotonicQualifier(MultiTypeMarker.class)
public @interface TypeUseMarker {
}
