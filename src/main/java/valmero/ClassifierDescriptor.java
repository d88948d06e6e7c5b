package valmero;

/**
 * A declaration that can stand as a type: a class or a type parameter.
 */
public interface ClassifierDescriptor extends DeclarationDescriptor {
}
