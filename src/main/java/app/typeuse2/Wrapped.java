package app.typeuse2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import qualifiers.LinkedQualifier;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@LinkedQualifier(Labeled.class)
public @interface Wrapped {
}
