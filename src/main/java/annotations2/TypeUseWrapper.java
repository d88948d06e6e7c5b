/*
 * Polymorphic Checker Framework qualifier for the hierarchy topped by RepeatableContainer; in a
 * method signature it stands for whichever qualifier from that hierarchy the arguments at a call
 * site carry.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})
@PolymorphicQualifier(RepeatableContainer.class)
public @interface TypeUseWrapper {


}
