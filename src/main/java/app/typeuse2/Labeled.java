package app.typeuse2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.ClassRefs;
import qualifiers.ModifierMarker;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ClassRefs({})
@ModifierMarker
public @interface Labeled {
  // Defaults to an empty array, so a bare @Labeled is valid. RUNTIME retention keeps it visible to
  // reflection.
  String[] value() default {};
}
