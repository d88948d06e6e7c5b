/*
 * Marker subtype of Annotated with no members of its own; KotlinType builds on it.
 */
package valmero;

public interface AnnotatedDeclaration extends Annotated {
}
