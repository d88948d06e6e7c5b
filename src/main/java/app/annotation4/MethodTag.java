/*
 * Declares a repeatable, inherited postcondition: once the annotated method or constructor
 * returns, each expression in value has the MultiTypeMarker qualifier.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(MethodTag.MethodTagList.class)
@InheritedAnnotation
@PostconditionAnnotation(qualifier = MultiTypeMarker.class)
public @interface MethodTag {
    // The expressions the postcondition covers, which the checker reads as Java expressions.
    String[] value();
    
    // Holds repeated MethodTag uses on one method.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @InheritedAnnotation
    @PostconditionAnnotation(qualifier = MultiTypeMarker.class)
    public @interface MethodTagList {
        MethodTag[] value();
    }
}
