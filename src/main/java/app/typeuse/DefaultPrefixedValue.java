/*
 * Type-use annotation kept at runtime that carries one SiPrefix and is linked through ClassRefs to
 * UnitTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.ClassRefs;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs(UnitTypeUse.class)
public @interface DefaultPrefixedValue {
    // Written bare, as @DefaultPrefixedValue, the prefix is SiPrefix.one.
    SiPrefix value() default SiPrefix.one;
}
