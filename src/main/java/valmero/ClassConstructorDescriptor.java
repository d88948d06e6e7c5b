package valmero;

/**
 * A constructor declared in a class, such as its primary constructor.
 */
public interface ClassConstructorDescriptor extends ConstructorDescriptor {
}
