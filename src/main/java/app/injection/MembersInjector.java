/*
 * Contract for filling in the members of an already built instance of T.
 */
package app.injection;

/**
 * 成員注入器
 */
public interface MembersInjector<T> {
    void injectMembers(T instance);
}
