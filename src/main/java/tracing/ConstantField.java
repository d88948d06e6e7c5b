/*
 * Field annotation kept at run time; through IncompatibleModifiers, Error Prone rejects any
 * annotated field that is also declared final.
 */
package tracing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.google.errorprone.annotations.IncompatibleModifiers;
import com.google.errorprone.annotations.Modifier;

@IncompatibleModifiers(modifier = Modifier.FINAL)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConstantField {
}
