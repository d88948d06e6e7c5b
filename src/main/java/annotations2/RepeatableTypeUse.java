/*
 * Checker Framework type qualifier for type uses and type parameters that sits directly below
 * RepeatableContainer in its hierarchy; because of @DefaultQualifierInHierarchy the checker
 * applies it to types in that hierarchy that carry no qualifier.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@SubtypeOf(RepeatableContainer.class)
@DefaultQualifierInHierarchy
public @interface RepeatableTypeUse {

}
