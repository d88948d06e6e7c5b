/*
 * Checker Framework qualifier placed directly below TopType; BoundQualifier sits below it, giving
 * the chain TopType, NullableType, BoundQualifier.
 */
package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({TopType.class})
@Documented
public @interface NullableType {
}
