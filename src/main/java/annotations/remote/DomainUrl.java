/*
 * Class-level annotation kept at run time that holds an ApiService value; both the Java and the
 * Kotlin targets allow only types.
 */
package annotations.remote;

import com.brivalor.repository.remote.util.ApiService;

import kotlin.annotation.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Domain URL type of an annotated interface.
 */
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DomainUrl {
    /**
     * It has no default, so each annotated type must name an ApiService.
     */
    ApiService domainUrlType();
}
