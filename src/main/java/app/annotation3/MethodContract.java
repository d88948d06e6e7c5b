/*
 * Attaches contract text to methods and constructors: value and mutates are free text marked
 * ContractText, and pure is a flag that stays false unless set.
 */
package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface MethodContract {
    @ContractText
    String mutates() default "";

    boolean pure() default false;

    @ContractText
    String value() default "";
}
