package tracing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z.k_2;
import z.o_2;

/**
 * Runtime retention lets reflection read it, and fields are the only allowed target.
 */
@k_2(modifier = o_2.FINAL)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstantField {
}
