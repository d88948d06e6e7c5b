package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Put on the annotation types of app.annotations to mark them as marker annotations.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaMarker {
}
