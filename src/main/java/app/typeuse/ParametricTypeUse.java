/*
 * Runtime-retained type-use marker with no elements, linked to MetaTypeUse; ClassQualifierTypeUse
 * in turn names this one.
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
public @interface ParametricTypeUse {
}
