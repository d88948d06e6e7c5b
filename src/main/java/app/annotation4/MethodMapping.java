/*
 * Declares a repeatable, inherited postcondition. After the annotated method or constructor
 * returns, each expression named in value is taken to carry a TypeTag qualifier built from map.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.PostconditionAnnotation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(MethodMapping.MethodMappingList.class)
@InheritedAnnotation
@PostconditionAnnotation(qualifier = TypeTag.class)
public @interface MethodMapping {
    // Becomes TypeTag's own value element, and each string is read as a Java expression.
    @QualifierArgument("value")
    @JavaExpression
    String[] map();
    
    String[] value();
    
    // Container used when MethodMapping is repeated on one method, and it carries the same
    // postcondition meta-annotation.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @InheritedAnnotation
    @PostconditionAnnotation(qualifier = TypeTag.class)
    public @interface MethodMappingList {
        MethodMapping[] value();
    }
}
