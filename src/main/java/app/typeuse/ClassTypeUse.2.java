package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.ClassRefs;

/**
 * Type-use marker whose ClassRefs entry is ApiMockingManager, not MetaTypeUse like its siblings.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs(ApiMockingManager.class)
public @interface ClassTypeUse {
}
