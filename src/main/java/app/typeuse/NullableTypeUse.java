/*
 * Element-less marker for type uses and type parameters, visible at runtime, that points to
 * MetaTypeUse through ClassRefs.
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
@ClassRefs(MetaTypeUse.class)
public @interface NullableTypeUse {
}
