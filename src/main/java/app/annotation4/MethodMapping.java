package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.a0_2;
import pb.p_2;
import pb.r_2;
import pb.x_2;

/**
 * Repeatable, so several uses on one method or constructor are wrapped in MethodMappingList.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(MethodMapping.MethodMappingList.class)
@p_2
@x_2(qualifier = TypeTag.class)
public @interface MethodMapping {
    // Neither map nor value has a default, so every use must supply both.
    @a0_2("value")
    @r_2
    String[] map();
    
    String[] value();
    
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @p_2
    @x_2(qualifier = TypeTag.class)
    public @interface MethodMappingList {
        MethodMapping[] value();
    }
}
