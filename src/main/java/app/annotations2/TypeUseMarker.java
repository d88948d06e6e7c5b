/*
 * Polymorphic qualifier for the Checker Framework hierarchy whose top is TypeUseMarkerTarget, kept
 * at runtime and allowed on type uses and type parameters.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(TypeUseMarkerTarget.class)
public @interface TypeUseMarker {

}
