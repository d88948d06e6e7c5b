/*
 * Marker annotation with no elements for type uses and type parameters, kept at runtime and linked
 * through ClassRefs to ParametricTypeUse.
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
@ClassRefs(ParametricTypeUse.class)
public @interface ClassQualifierTypeUse {
}
