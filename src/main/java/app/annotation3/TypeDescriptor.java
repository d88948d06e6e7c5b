/*
 * Type-use annotation carrying one free-text value, itself marked ContractText; recorded in class
 * files and not reachable through runtime reflection.
 */
package app.annotation3;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface TypeDescriptor {
    @ContractText
    String value() default "";
}
