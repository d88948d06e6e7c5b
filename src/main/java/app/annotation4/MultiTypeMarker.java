/*
 * Declares a Checker Framework qualifier below TypeUseMarker. It is the hierarchy's default for
 * unannotated locations, it is applied to string literals and exception parameters, and it is the
 * upper bound for packages and the listed primitive types.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeKind;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.UpperBoundFor;
import org.checkerframework.framework.qual.LiteralKind;

/**
 * It sits below TypeUseMarker, which sits below NullTypeMarker, so the default here is not the
 * hierarchy's top.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierForLiterals(LiteralKind.STRING)
@DefaultFor(TypeUseLocation.EXCEPTION_PARAMETER)
@SubtypeOf(TypeUseMarker.class)
@DefaultQualifierInHierarchy
@UpperBoundFor(typeKinds = {TypeKind.PACKAGE, TypeKind.INT, TypeKind.BOOLEAN, TypeKind.CHAR, TypeKind.DOUBLE, TypeKind.FLOAT, TypeKind.LONG, TypeKind.SHORT,
        TypeKind.BYTE})
public @interface MultiTypeMarker {
}
