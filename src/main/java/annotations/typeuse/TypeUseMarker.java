package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import qualifiers.BoundKind;
import qualifiers.BoundKinds;
import qualifiers.ClassRefs;

@Documented
@Target({
    ElementType.TYPE_USE,
    ElementType.TYPE_PARAMETER
})
@ClassRefs({})
@BoundKinds({
    BoundKind.EXPLICIT_LOWER_BOUND,
    BoundKind.EXPLICIT_UPPER_BOUND
})
public @interface TypeUseMarker {
}
