/*
 * Polymorphic qualifier in the Labeled hierarchy, usable on type uses and type parameters.
 */
package app.typeuse2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(Labeled.class)
public @interface Wrapped {
}
