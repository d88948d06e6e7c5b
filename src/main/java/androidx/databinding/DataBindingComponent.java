package androidx.databinding;

/**
 * The component type the binding runtime passes to every binding. No binding adapter of the app
 * is an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
