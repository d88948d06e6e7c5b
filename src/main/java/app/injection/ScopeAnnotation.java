package app.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.scope.ScopeMarker;

@ScopeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeAnnotation {
}
