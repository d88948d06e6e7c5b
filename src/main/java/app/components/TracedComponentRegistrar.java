/*
 * Rewrites a Firebase registrar's component list so that each named component's factory runs
 * inside a trace section named after it. Components without a name pass through unchanged, and
 * list order is kept.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    private static Object traceInstantiation(String name, final Component component, ComponentContainer container) {
        try {
            TraceUtil.beginTrace(name);
            return component.getFactory().create(container);
        } finally {
            // Runs in finally, so the section closes even when the factory throws.
            TraceUtil.endTrace();
        }
    }

    // Wraps the factory of every named component in a trace section
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // component is reassigned below and so cannot be captured by the lambda; the
                // unwrapped component is kept here for the new factory to call.
                final Component<?> original = component;
                // The unchecked cast lets withFactory accept a factory typed as returning Object.
                component = ((Component<Object>) component).withFactory((container) -> traceInstantiation(name, original, container));
            }
            components.add(component);
        }
        return components;
    }
}
