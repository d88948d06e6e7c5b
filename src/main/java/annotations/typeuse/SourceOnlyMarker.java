/*
 * Checker Framework qualifier kept only in source, with no supertypes; the empty @Target means
 * Java lets it be written on no declaration, and checker messages omit it.
 */
package annotations.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
@SubtypeOf({})
@InvisibleQualifier
public @interface SourceOnlyMarker {
}
