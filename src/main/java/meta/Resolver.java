package meta;

import java.lang.annotation.Annotation;

/**
 * Resolves an annotation and a value to an {@link Availability}.
 *
 * @param <A> Type of annotation to resolve
 */
 public interface Resolver<A extends Annotation> {

    /**
     * @param annotation The annotation instance.
     * @param target     The value to evaluate.
     * @return The availability result.
     */
    @y8.g_2
    Availability resolve(@y8.g_2 A annotation, Object target);
}
