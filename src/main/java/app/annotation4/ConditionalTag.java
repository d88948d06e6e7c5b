/*
 * Declares a repeatable, inherited conditional postcondition for the Checker Framework. When the
 * annotated method or constructor returns the given boolean, each listed expression is taken to
 * have the MultiTypeMarker qualifier, and overriding methods inherit the same contract.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ConditionalTag.ConditionalTagList.class)
@ConditionalPostconditionAnnotation(qualifier = MultiTypeMarker.class)
@InheritedAnnotation
public @interface ConditionalTag {
    // The return value that makes the postcondition hold.
    boolean result();
    
    String[] expression();
    
    // The compiler uses this container when ConditionalTag appears more than once on one method.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @ConditionalPostconditionAnnotation(qualifier = MultiTypeMarker.class)
    @InheritedAnnotation
    public @interface ConditionalTagList {
        ConditionalTag[] value();
    }
}
