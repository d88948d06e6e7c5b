/*
 * Top qualifier of this Checker Framework hierarchy: it has no supertypes and is the default for
 * unannotated types. It carries an optional list of string labels that is empty by default.
 */
package app.typeuse2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({})
@DefaultQualifierInHierarchy
public @interface Labeled {
  String[] value() default {};
}
