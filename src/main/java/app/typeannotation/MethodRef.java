/*
 * Type-use qualifier placed below TypeUseFlag in a Checker Framework hierarchy, carrying the
 * arrays className, params and methodName, and retained at runtime.
 */
package app.typeannotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf({TypeUseFlag.class})
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodRef {
    String[] className();

    int[] params();

    String[] methodName();
}
