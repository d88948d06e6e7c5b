package testing;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.runners.Suite;
import org.junit.runners.model.RunnerBuilder;

/**
 * Executes a {@link Suite} on all public non-abstract member classes of the suite class.
 * That means, all member classes of the suite class that are abstract will not be executed.
 *
 * Usage look like:
 *
 *   <pre>
 *   public class SampleTestSto {
 *
 *       public static class A extends SampleTestSto { }
 *
 *       public static class B extends SampleTestSto { }
 *
 *       public abstract static class C extends SampleTestSto { }
 *   }
 *   </pre>
 *
 * Only tests of class {@code A} and test of class {@code B} will be executed, tests of class
 * {@code C} won't.
 */
public class NestedClassSuite extends Suite {

    public NestedClassSuite(Class<?> klass, RunnerBuilder builder) throws Throwable {
        // getClasses returns only public member classes and interfaces, inherited ones included;
        // the filter below keeps the concrete ones as children of the suite.
        super(builder, klass, nonAbstractClasses(klass.getClasses()));
    }

    /**
     * Finds non-abstract classes out of the passed array of classes.
     * Does not remove inherited classes.
     */
    private static Class<?>[] nonAbstractClasses(Class<?>[] classes) {
        List<Class<?>> list = new ArrayList<>(classes.length);
        for (Class<?> each : classes) {
            // Interfaces carry the abstract modifier too, so nested interfaces are dropped along
            // with abstract classes.
            if (!Modifier.isAbstract(each.getModifiers())) {
                list.add(each);
            }
        }
        // With no concrete member class the array is empty and the suite has no children.
        return list.toArray(new Class<?>[list.size()]);
    }
}
