/*
 * Type-use annotation kept at runtime that holds one SiPrefix and is linked through ClassRefs to
 * PrefixedTypeUse.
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
@ClassRefs(PrefixedTypeUse.class)
public @interface PrefixedValue {
    // When this is left out, the prefix is SiPrefix.one.
    SiPrefix value() default SiPrefix.one;
}
