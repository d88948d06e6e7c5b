package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.brivalor.api.mocking.ApiMockingManager;

import pb.ClassRefs;

/**
 * A bare use of this annotation leaves value at SiPrefix.one. Its ClassRefs entry is
 * ApiMockingManager, not MetaTypeUse like its siblings.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@org.checkerframework.framework.qual.SubtypeOf(ReturnTypeUse.class)
@ClassRefs(ApiMockingManager.class)
public @interface ClassTypeUse {

    SiPrefix value() default SiPrefix.one;

}
