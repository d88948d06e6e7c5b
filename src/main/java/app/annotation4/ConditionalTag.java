package app.annotation4;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.c_2;
import pb.p_2;

/**
 * Repeatable; result and expression have no defaults, so both are required.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ConditionalTag.ConditionalTagList.class)
@c_2(qualifier = MultiTypeMarker.class)
@p_2
public @interface ConditionalTag {
    boolean result();
    
    String[] expression();
    
    // Container retention and targets must stay compatible with ConditionalTag for @Repeatable to
    // compile.
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @c_2(qualifier = MultiTypeMarker.class)
    @p_2
    public @interface ConditionalTagList {
        ConditionalTag[] value();
    }
}
