package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.a0_2;
import pb.c_2;
import pb.p_2;
import pb.r_2;

/**
 * Repeatable, so several checks on one method are stored in ExpressionCheckList.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ExpressionCheck.ExpressionCheckList.class)
@c_2(qualifier = TypeTag.class)
@p_2
public @interface ExpressionCheck {
    // No element has a default, so result, expression and map are required at each use.
    boolean result();
    
    String[] expression();
    
    @a0_2("value")
    @r_2
    String[] map();
    
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @c_2(qualifier = TypeTag.class)
    @p_2
    public @interface ExpressionCheckList {
        ExpressionCheck[] value();
    }
}
