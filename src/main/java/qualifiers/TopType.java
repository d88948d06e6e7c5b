/*
 * Checker Framework qualifier with no declared supertypes, which makes it a hierarchy root; it is
 * the default where nothing is written, is left out of diagnostics, and NullableType sits directly
 * beneath it.
 */
package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@DefaultQualifierInHierarchy
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@InvisibleQualifier
@SubtypeOf({})
@Documented
public @interface TopType {
}
