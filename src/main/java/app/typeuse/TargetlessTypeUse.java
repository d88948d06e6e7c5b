/*
 * @Target({}) allows it in no program context, only as a value inside another annotation; declared
 * below MetaTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@org.checkerframework.framework.qual.SubtypeOf(MetaTypeUse.class)
public @interface TargetlessTypeUse {

}
