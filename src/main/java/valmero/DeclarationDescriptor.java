package valmero;

/**
 * Root of the descriptor types here: anything declared in Kotlin code.
 */
public interface DeclarationDescriptor {
}
