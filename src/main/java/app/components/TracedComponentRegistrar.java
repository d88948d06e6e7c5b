package app.components;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.g_2;
import com.google.firebase.components.i;
import com.google.firebase.components.n_2;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements n_2 {

    /**
     * The finally block ends the section even if the factory throws, so begin and end stay paired.
     */
    private static Object traceInstantiation(String name, final g_2 component, i container) {
        try {
            TraceUtil.beginTrace(name);
            return component.k().a(container);
        } finally {
            TraceUtil.endTrace();
        }
    }

    // Wraps the factory of every named component in a trace section
    @Override
    public List<g_2<?>> a(ComponentRegistrar registrar) {
        List<g_2<?>> components = new ArrayList<>();
        for (g_2<?> component : registrar.getComponents()) {
            String name = component.l();
            // Components without a name are added unchanged and are not traced.
            if (name != null) {
                // The lambda needs an effectively final copy because component is reassigned on
                // the next line.
                final g_2<?> original = component;
                component = component.E((container) -> traceInstantiation(name, original, container));
            }
            components.add(component);
        }
        return components;
    }
}
