/*
 * Opt-in annotation, documented and kept in class files but not visible at runtime; callers must
 * opt in before they use the declarations it marks.
 */
package app.contracts;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.MustBeDocumented;
import kotlin.annotation.AnnotationRetention;

import kotlin.SinceKotlin;
import kotlin.RequiresOptIn;

@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Documented
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ContractMarker {
}
