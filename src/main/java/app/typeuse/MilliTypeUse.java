/*
 * Qualifier under ModifierTypeUse whose SiPrefixed meta-annotation pairs the milli prefix with
 * QuantityTypeUse, as KiloTypeUse does with kilo; it declares no elements.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SiPrefixed(prefix = SiPrefix.milli, quantity = QuantityTypeUse.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@org.checkerframework.framework.qual.SubtypeOf(ModifierTypeUse.class)
public @interface MilliTypeUse {

}
