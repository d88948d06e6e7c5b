package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.BoundMarker;
import qualifiers.ClassRefs;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@ClassRefs({})
@BoundMarker
public @interface SourceOnlyMarker {
}
