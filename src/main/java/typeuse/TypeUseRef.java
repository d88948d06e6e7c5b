package typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.PolymorphicQualifier;

/**
 * It refers to TypeUseMarker through PolymorphicQualifier, not through f0_2 as its siblings do.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@PolymorphicQualifier(TypeUseMarker.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseRef {}
