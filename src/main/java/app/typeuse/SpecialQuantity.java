/*
 * Type-use marker kept at runtime and described through UnitQuantity as DefaultPrefixedValue with
 * the kilo prefix, and linked through ClassRefs to UnitTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pb.ClassRefs;

@UnitQuantity(
        quantity = DefaultPrefixedValue.class,
        prefix = SiPrefix.kilo
)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs(UnitTypeUse.class)
public @interface SpecialQuantity {
}
