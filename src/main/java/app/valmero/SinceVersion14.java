package app.valmero;

import annotation.MetaAnnotation;
import annotation.RetentionScope;
import annotation.ScopeKind;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;

/**
 * Using the marked API without opting in gives a compiler warning, not an error. It applies from
 * Kotlin API 1.4.
 */
@MetaAnnotation
@RetentionScope(ScopeKind.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin(version = "1.4")
public @interface SinceVersion14 {
}
