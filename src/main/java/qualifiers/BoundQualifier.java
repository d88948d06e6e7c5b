package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.meta.BoundKind;
import qualifiers.meta.BoundKindValue;
import qualifiers.meta.BoundKinds;
import qualifiers.meta.ClassRefs;

/**
 * Refers to NullableType, carries a LOWER_BOUND kind, and lists both explicit lower and upper
 * bounds.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@BoundKindValue(BoundKind.LOWER_BOUND)
@ClassRefs({NullableType.class})
@BoundKinds({BoundKind.EXPLICIT_LOWER_BOUND, BoundKind.EXPLICIT_UPPER_BOUND})
@Documented
public @interface BoundQualifier {
}
