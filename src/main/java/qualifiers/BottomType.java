/*
 * Checker Framework qualifier that declares no supertypes, so it roots its own hierarchy; it is
 * applied by default where no qualifier is written and is left out of diagnostics.
 * PrimitiveQualifier is declared a subtype of it.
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
public @interface BottomType {
}
