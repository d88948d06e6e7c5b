/*
 * Declares a Checker Framework polymorphic qualifier that can be written on type uses and type
 * parameters, and belongs to the hierarchy whose top is NullTypeBounds.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(NullTypeBounds.class)
public @interface ClassTypeMarker {
}
