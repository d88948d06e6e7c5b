package qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.meta.ClassRefs;
import qualifiers.meta.PrimitiveKind;
import qualifiers.meta.PrimitiveKinds;

/**
 * Names five primitive kinds and refers to BottomType; retained at runtime for reflection.
 */
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@PrimitiveKinds({PrimitiveKind.INT, PrimitiveKind.LONG, PrimitiveKind.FLOAT, PrimitiveKind.DOUBLE, PrimitiveKind.BOOLEAN})
@ClassRefs({BottomType.class})
@Documented
public @interface PrimitiveQualifier {
}
