/*
 * Meta-annotation for annotation types only; it declares no Retention, so it defaults to CLASS.
 */
package meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.ANNOTATION_TYPE })
public @interface TypeAnnotation {
}
