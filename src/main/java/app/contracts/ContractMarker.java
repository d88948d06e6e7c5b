package app.contracts;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.meta.MetaAnnotation;
import app.meta.RetentionScope;
import app.meta.ScopeKind;

import kotlin.SinceKotlin;
import kotlin.b1_2;

/**
 * CLASS retention keeps this annotation in class files but hides it from runtime reflection.
 */
@MetaAnnotation
@RetentionScope(ScopeKind.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@b1_2
@SinceKotlin(version = "1.3")
public @interface ContractMarker {
}
