/*
 * Declares a repeatable, inherited conditional postcondition. When the annotated method or
 * constructor returns result, each expression in expression carries a TypeTag qualifier, and that
 * qualifier's value element comes from map.
 */
package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.QualifierArgument;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ExpressionCheck.ExpressionCheckList.class)
@ConditionalPostconditionAnnotation(qualifier = TypeTag.class)
@InheritedAnnotation
public @interface ExpressionCheck {
    boolean result();
    
    String[] expression();
    
    // Becomes TypeTag's value element for the qualifier that is established, and each string is
    // read as a Java expression.
    @QualifierArgument("value")
    @JavaExpression
    String[] map();
    
    // Container type that holds several ExpressionCheck uses on one method.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @ConditionalPostconditionAnnotation(qualifier = TypeTag.class)
    @InheritedAnnotation
    public @interface ExpressionCheckList {
        ExpressionCheck[] value();
    }
}
