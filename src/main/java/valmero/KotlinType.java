/*
 * Adds no members to AnnotatedDeclaration; the type interfaces in this package extend it.
 */
package valmero;

public interface KotlinType extends AnnotatedDeclaration {
}
