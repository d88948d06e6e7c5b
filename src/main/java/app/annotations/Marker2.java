/*
 * Declares a second empty annotation for parameters, methods and fields, also annotated with
 * MetaMarker.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@app.markers.MetaMarker
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface Marker2 {
}
