/*
 * Checker Framework qualifier placed below TypeUseMarkerTarget. The framework gives it to string
 * literals and uses it by default on the lower bounds of types. Like TypeUseMarker, it is kept at
 * runtime and allowed on type uses and type parameters.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.LiteralKind;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals(LiteralKind.STRING)
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@SubtypeOf(TypeUseMarkerTarget.class)
public @interface TypeUseMarkerOptions {

}
